/*
 * Robolectric tests check the safe folder's file list, which is sorted, switched between one and
 * two columns, and locked again after the app returns from the background. A PIN is stored in the
 * safe folder preferences before opening, and each test unlocks by typing it. Hidden files are
 * made by writing them into App.safeFolderPath and inserting a row for each through the list's
 * DAO, after which a pull shows them. The helpers openSafeFolder, typePin and currentDestination
 * are shared with the other safe folder tests.
 */
package com.dorratix.filemanager.ui.home.safefolder

import android.content.Intent
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.explorer.StorageExplorerAdapter
import app.filemanager.data.FileCategory
import app.filemanager.data.SafeFolderRoom
import com.dorratix.filemanager.App
import com.dorratix.filemanager.base.activities.BaseStorageActivity
import com.dorratix.filemanager.enums.CategoryEnum
import com.dorratix.filemanager.ui.home.category.waitUntil
import com.filemanager.systemfile.R
import media.ConfigValues
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.io.File
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class SafeFolderListTest {

    private val app = RuntimeEnvironment.getApplication()

    // The app counts as in the background until SdkInitTask(2) runs; a failed test must not leave it so
    @After
    fun backInTheForeground() {
        com.dorratix.filemanager.base.activities.BaseActivity.localeOverridden = false
    }

    // The home tile's intent, with a PIN already set
    private fun homeTileIntent(): Intent {
        // commit() writes at once, so the lock type and PIN are saved before the activity reads
        // them.
        safeFolderPrefs.edit().putString("type_pass_folder", "type_pin").putString("pass_safe_folder", "1234").commit()
        return safeFolderIntent(changeLock = false)
    }

    private fun list(activity: BaseStorageActivity) =
        (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment as SafeFolderListFileFragment

    /**
     * This reads the adapter once without waiting, so callers use waitUntil when the list may
     * still change.
     */
    private fun shown(activity: BaseStorageActivity) =
        (activity.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rcvFile)!!.adapter as StorageExplorerAdapter)
            .currentList.map { (it as FileCategory).file.name }

    // Hidden files as moving them in leaves them: in MySafe with a row each
    private fun hide(activity: BaseStorageActivity, vararg files: Pair<String, Long>): List<File> {
        // initFolders runs before safeFolderPath is used, so the path is set.
        App.initFolders(app)
        // Each file's size is its index plus one, so a.txt has 1 byte, c.txt 2 and b.txt 3, and
        // each gets the date it was given.
        val hidden = files.mapIndexed { i, (name, modified) ->
            File(App.safeFolderPath, name).apply { writeText("x".repeat(i + 1)); setLastModified(modified) }
        }
        val dao = list(activity).viewModel.repository.safeDao
        // The thread is joined, so the rows exist before the pull that follows.
        Thread { hidden.forEach { dao.insertItem(SafeFolderRoom("/storage/emulated/0/Download", it.path, false)) } }.apply { start(); join() }
        return hidden
    }

    @Test
    fun pulledListShowsNewestFirstThenTheOrderChosenInSortAndSwitchesColumns() {
        val activity = openSafeFolder(homeTileIntent())
        typePin(activity, "1234")
        // The rows are added after the list has opened, so only the pull below shows them.
        hide(activity, "a.txt" to 2_000_000L, "c.txt" to 1_000_000L, "b.txt" to 3_000_000L)

        // Pull to refresh
        val swipe = activity.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)!!
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }.get(swipe) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        // The three dates put b.txt (3,000,000) first, then a.txt (2,000,000), then c.txt
        // (1,000,000).
        waitUntil { shown(activity).size == 3 }
        // Nothing chosen yet: the sort dialog marks "newest first"
        assertEquals(listOf("b.txt", "a.txt", "c.txt"), shown(activity))

        activity.getToolbar().menu.performIdentifierAction(R.id.more, 0)
        list(activity).popupMenu.menu.performIdentifierAction(R.id.sort_by, 0)
        // Name Z to A orders the files c, b, a.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tvNameZA)!!.performClick()
        // The new order arrives asynchronously, so the check waits for c.txt to come first.
        waitUntil { shown(activity).first() == "c.txt" }
        assertEquals(listOf("c.txt", "b.txt", "a.txt"), shown(activity))

        val rows = activity.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rcvFile)!!
        // The same GridLayoutManager goes from one span to two when view_type is used.
        assertEquals(1, (rows.layoutManager as GridLayoutManager).spanCount)
        activity.getToolbar().menu.performIdentifierAction(R.id.view_type, 0)
        assertEquals(2, (rows.layoutManager as GridLayoutManager).spanCount)
    }

    @Test
    fun listLocksAgainWhenTheAppComesBackFromTheBackground() {
        // visible() attaches the window, so the screen takes part in the resume that comes after
        // the background.
        val controller = Robolectric.buildActivity(BaseStorageActivity::class.java, homeTileIntent()).setup().visible()
        val activity = controller.get()
        typePin(activity, "1234")
        assertEquals(R.id.safeFolderListFileFragment, currentDestination(activity))

        // The activity is stopped before the app's callbacks run, the same order as leaving the
        // app.
        controller.pause().stop()
        // What the process lifecycle calls on its ON_STOP and ON_START
        (app as App).onAppBackgrounded()
        (app as App).onAppForegrounded()
        controller.restart().start().resume()
        // On return, the lock screen replaces the list until the PIN is typed again.
        assertEquals(R.id.setPinFragment, currentDestination(activity))

        // Advancing the looper 200 ms lets the lock screen's delayed work run before the PIN is
        // typed.
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS)
        typePin(activity, "1234")
        assertEquals(R.id.safeFolderListFileFragment, currentDestination(activity))
    }
}
