/*
 * Runs a round trip through the safe folder under Robolectric. A Downloads file is moved in once
 * the PIN is typed on the lock screen, is then listed by the safe folder opened from its home
 * tile, and is moved out to its old place. The lock screen's result is handed to the category
 * activity by hand, taking its result code and intent. Database rows are read on a separate thread
 * and polled, because Room refuses the main thread and the moves run in the background.
 */
package com.dorratix.filemanager.ui.home.category

import android.content.Context
import android.content.Intent
import android.os.Environment
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.explorer.StorageExplorerAdapter
import app.filemanager.data.FileCategory
import app.filemanager.data.SafeFolderRoom
import com.dorratix.filemanager.App
import com.dorratix.filemanager.base.activities.BaseStorageActivity
import com.dorratix.filemanager.enums.CategoryEnum
import com.dorratix.filemanager.ui.home.safefolder.SafeFolderListFileFragment
import com.filemanager.systemfile.R
import media.ConfigValues
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowLooper
import java.io.File

@RunWith(RobolectricTestRunner::class)
class MoveToSafeFolderTest {

    /**
     * The Robolectric application, used for its shared preferences and its external files folders.
     */
    private val app = RuntimeEnvironment.getApplication()

    // Starts the safe folder's lock screen from intent and types the stored PIN on its keypad
    private fun unlock(intent: Intent): BaseStorageActivity {
        // setup drives the activity through create, start and resume, so the keypad views exist
        // before the clicks.
        val lock = Robolectric.buildActivity(BaseStorageActivity::class.java, intent).setup().get()
        // Maps PIN digits to keypad button ids; a PIN with a digit not mapped here would fail on
        // the !!.
        val keys = mapOf('1' to R.id.tv1, '2' to R.id.tv2, '3' to R.id.tv3, '4' to R.id.tv4)
        "1234".forEach { lock.findViewById<View>(R.id.keyboard)!!.findViewById<View>(keys[it]!!)!!.performClick() }
        // tvNext submits the typed PIN, and the idle lets posted work run before the caller reads
        // the activity's result.
        lock.findViewById<View>(R.id.tvNext)!!.performClick()
        ShadowLooper.idleMainLooper()
        return lock
    }

    @Test
    @Config(shadows = [CallingBackMediaScanner::class])   // a move out counts a file once it is scanned
    fun movedFileLeavesItsFolderIsListedInTheSafeFolderAndMovingItOutPutsItBack() {
        // commit writes before returning, unlike apply, so the lock type and PIN are in place
        // before any lock screen starts.
        app.getSharedPreferences("com.example.filemanager", Context.MODE_PRIVATE).edit()
            .putString("type_pass_folder", "type_pin").putString("pass_safe_folder", "1234").commit()
        // Climbs three levels from the app's Android/data/<package>/files folder to the volume
        // root.
        val primary = app.getExternalFilesDirs(null)[0].parentFile!!.parentFile!!.parentFile!!
        // Only the mounted state is set here; unlike mountPrimaryVolume, this leaves the storage
        // directory and the FileProvider cache untouched.
        ShadowEnvironment.setExternalStorageState(primary, Environment.MEDIA_MOUNTED)
        val source = File(primary, "Download/a.txt").apply { parentFile!!.mkdirs(); writeText("secret") }

        // Downloads: long-press a.txt, "more", "move to safe folder"
        val (activity, fragment) = openCategory(CategoryEnum.DOWNLOAD)
        fragment.onItemLongClick(fragment.viewModel.binGroups[0].fileList.map { it as FileCategory }.first { it.file.name == "a.txt" })
        fragment.parentFr.toolbar.menu.performIdentifierAction(R.id.more, 0)
        fragment.popupMenu!!.menu.performIdentifierAction(R.id.move_to_safe_folder, 0)

        // The lock screen opens; the right PIN returns to the list, which moves the file
        val request = shadowOf(activity).nextStartedActivityForResult
        val lock = unlock(request.intent)
        // Passes the lock screen's own result code and data to the category activity, as the
        // system would once the lock screen finishes.
        shadowOf(activity).receiveResult(request.intent, shadowOf(lock).resultCode, shadowOf(lock).resultIntent)
        var rows = emptyList<SafeFolderRoom>()
        // Each poll starts a new thread for the DAO call and joins it; a row existing means the
        // move in has been recorded.
        waitUntil { Thread { rows = fragment.viewModel.repository.safeDao.getAllSafeFolders() }.apply { start(); join() }; rows.isNotEmpty() }

        assertFalse(source.exists())
        // The row keeps the file's original folder, which is where moving out is later checked to
        // put it back.
        assertEquals(source.parent, rows.single().folderPathReal)
        val hidden = File(rows.single().pathInSafe)
        // The appended slash makes a sibling folder that merely shares the prefix fail this check.
        assertEquals(true, hidden.path.startsWith(App.safeFolderPath + "/"))
        assertEquals("secret", hidden.readText())

        // Safe folder from the home tile: after the PIN, its list shows the hidden file
        ConfigValues.openCategory(activity, false, CategoryEnum.SAFE_FOLDER)
        // ConfigValues.openCategory starts the lock screen itself, so its intent is taken from the
        // started-activity queue and unlocked the same way.
        val safe = unlock(shadowOf(activity).nextStartedActivity)
        val adapter = safe.findViewById<RecyclerView>(R.id.rcvFile)!!.adapter as StorageExplorerAdapter
        waitUntil { adapter.currentList.isNotEmpty() }
        // The safe folder lists exactly the hidden copy, by its path inside the safe folder.
        assertEquals(listOf(hidden.path), adapter.currentList.map { (it as FileCategory).file.path })

        // Moving it out of the safe folder puts it back in Download and drops its row
        val list = (safe.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment as SafeFolderListFileFragment
        // Long-press, then the toolbar's more, then move out: the same route a user takes.
        list.onItemLongClick(adapter.currentList.single() as FileCategory)
        safe.getToolbar().menu.performIdentifierAction(R.id.more, 0)
        list.popupMenu.menu.performIdentifierAction(R.id.move_out_of_safe_folder, 0)
        // Polls until the table is empty, since the row is removed only once the move out has run.
        waitUntil { Thread { rows = fragment.viewModel.repository.safeDao.getAllSafeFolders() }.apply { start(); join() }; rows.isEmpty() }
        assertEquals(emptyList<SafeFolderRoom>(), rows)
        // The file is back at its original path with its content, and the hidden copy is gone.
        assertEquals("secret", source.readText())
        assertFalse(hidden.exists())
    }
}
