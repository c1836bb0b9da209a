/*
 * Exercises the unlocked safe folder's file list: tapping rows, each row's popup menu and the
 * toolbar menu for a selection. Each test seeds a PIN, writes files into App.safeFolderPath with
 * one SafeFolderRoom row per file through the list fragment's DAO, then reopens and unlocks the
 * folder so the list loads them. Results are checked three ways: the names in the adapter (shown),
 * the Room rows (safeRows) and the files on disk under the safe folder and Download. Room calls
 * run on a spawned thread that is joined at once, and asynchronous reloads are awaited with
 * waitUntil.
 */
package com.dorratix.filemanager.ui.home.safefolder

import android.content.Intent
import android.net.Uri
import android.view.Menu
import android.view.View
import android.widget.EditText
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.dialogs.FileInfoDialog
import app.explorer.StorageExplorerAdapter
import app.filemanager.data.FileCategory
import app.filemanager.data.SafeFolderRoom
import com.dorratix.filemanager.App
import com.dorratix.filemanager.base.activities.BaseStorageActivity
import com.dorratix.filemanager.ui.home.category.CallingBackMediaScanner
import com.dorratix.filemanager.ui.home.category.mountPrimaryVolume
import com.dorratix.filemanager.ui.home.category.waitUntil
import com.dorratix.filemanager.ui.playeraudio.PlayerAudioActivity
import com.dorratix.filemanager.ui.previewimage.PreviewImageActivity
import com.dorratix.filemanager.ui.previewvideo.PreviewVideoActivity
import com.filemanager.systemfile.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.io.File
import java.util.concurrent.TimeUnit

// The rows of the unlocked safe folder: opening them, their own menu and the selection's menu
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [CallingBackMediaScanner::class])   // a move out counts a file once it is scanned
class SafeFolderRowsTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * The Download folder on the mounted primary volume; every seeded SafeFolderRoom row records
     * it as the file's own folder, so a move out lands here.
     */
    private lateinit var download: File

    @Before
    fun setUp() {
        download = File(mountPrimaryVolume(), "Download").apply { mkdirs() }
        file.util.FileUtils.canOpen = true   // an earlier test's open may have left its half-second guard up
        // Every test unlocks with 1234 through unlocked().
        safeFolderPrefs.edit().putString("type_pass_folder", "type_pin").putString("pass_safe_folder", "1234").commit()
    }

    /**
     * Opens with the home tile's intent, so entering the PIN leads to the list rather than
     * finishing the activity.
     */
    private fun unlocked(): BaseStorageActivity =
        openSafeFolder(safeFolderIntent(changeLock = false)).also { typePin(it, "1234") }

    /**
     * Once unlocked, the list fragment is the nav host's primary navigation fragment; on any other
     * screen this cast fails.
     */
    private fun list(activity: BaseStorageActivity) =
        (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment as SafeFolderListFileFragment

    private fun rows(activity: BaseStorageActivity) = activity.findViewById<RecyclerView>(R.id.rcvFile)!!

    /**
     * Sorted, so comparisons do not depend on the order of the list.
     */
    private fun shown(activity: BaseStorageActivity) =
        (rows(activity).adapter as StorageExplorerAdapter).currentList.map { (it as FileCategory).file.name }.sorted()

    private fun row(activity: BaseStorageActivity, name: String): View {
        val rows = rows(activity)
        // Measures and lays out the RecyclerView by hand in a 5000-pixel-tall box so the test's
        // few rows are bound; without a layout pass no view holder is found.
        rows.measure(0, 0); rows.layout(0, 0, 1000, 5000)
        val names = (rows.adapter as StorageExplorerAdapter).currentList.map { (it as FileCategory).file.name }
        // A name missing from the list gives index -1, no view holder is found, and the !! throws.
        return rows.findViewHolderForAdapterPosition(names.indexOf(name))!!.itemView
    }

    private fun safeRows(activity: BaseStorageActivity): List<String> {
        var rows = emptyList<SafeFolderRoom>()
        // The query runs on a separate thread that is joined at once, so the read blocks the test
        // but stays off the main thread.
        Thread { rows = list(activity).viewModel.repository.safeDao.getAllSafeFolders() }.apply { start(); join() }
        // Compared by file name only, taken from each row's path inside the safe folder.
        return rows.map { File(it.pathInSafe).name }.sorted()
    }

    // Files moved in from Download earlier (in MySafe, a row each), then the safe folder opened
    // from its home tile and unlocked
    private fun openWithHidden(vararg names: String): BaseStorageActivity {
        // The first unlock brings up the list fragment whose DAO is used to insert the rows.
        val before = unlocked()
        // Called before App.safeFolderPath is read below.
        App.initFolders(app)
        val dao = list(before).viewModel.repository.safeDao
        names.forEach { name ->
            val hidden = File(App.safeFolderPath, name).apply { writeText(name) }
            Thread { dao.insertItem(SafeFolderRoom(download.path, hidden.path, false)) }.apply { start(); join() }
        }
        // A second activity is opened so its list loads with the rows now present; the first one's
        // list loaded before they existed.
        val activity = unlocked()
        // Waits until the list shows exactly as many rows as files were written.
        waitUntil { shown(activity).size == names.size }
        return activity
    }

    /**
     * Keeps only visible items, in menu order, so an assertion fixes both which actions show and
     * their order.
     */
    private fun visibleIds(menu: Menu) =
        (0 until menu.size()).map { menu.getItem(it) }.filter { it.isVisible }.map { app.resources.getResourceEntryName(it.itemId) }

    /**
     * The popup is read back from the adapter that built it for the clicked row's more button.
     */
    private fun rowMenu(activity: BaseStorageActivity, name: String): Menu {
        row(activity, name).findViewById<View>(R.id.imgMore)!!.performClick()
        return (rows(activity).adapter as StorageExplorerAdapter).popupMenu.menu
    }

    /**
     * Triggers the toolbar's more item, which builds the selection popup kept by the list
     * fragment.
     */
    private fun more(activity: BaseStorageActivity): Menu {
        activity.getToolbar().menu.performIdentifierAction(R.id.more, 0)
        return list(activity).popupMenu.menu
    }

    /**
     * Fills the newest dialog's name field and confirms; the name is typed without extension and
     * the file keeps its own, so z becomes z.txt.
     */
    private fun rename(to: String) {
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.edtFileName)!!.setText(to)
        dialog.findViewById<View>(R.id.tvOk)!!.performClick()
    }

    @Test
    fun tappingAHiddenFileOpensItsPreviewLockedAndAnyOtherKindInTheChooser() {
        // One file of each previewed kind, plus a text file that no in-app screen handles.
        val activity = openWithHidden("a.jpg", "b.mp4", "c.mp3", "d.txt")
        val previews = mapOf("a.jpg" to PreviewImageActivity::class.java, "b.mp4" to PreviewVideoActivity::class.java,
            "c.mp3" to PlayerAudioActivity::class.java)
        previews.forEach { (name, screen) ->
            row(activity, name).performClick()
            val opened = shadowOf(activity).nextStartedActivity
            assertEquals(screen.name, opened.component!!.className)
            // Every preview is told the file is in the safe folder through the is_safe extra.
            assertTrue(opened.getBooleanExtra("is_safe", false))
            ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS)   // a second open waits half a second
        }

        row(activity, "d.txt").performClick()
        // The text file goes out through a chooser whose wrapped ACTION_VIEW intent carries a
        // content URI that reads back the file.
        val view = shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_VIEW, view.action)
        assertEquals("d.txt", activity.contentResolver.openInputStream(view.data!!)!!.reader().readText())
    }

    @Test
    fun rowMenuOffersTheSafeFolderActionsRenamesAndMovesTheFileOut() {
        val activity = openWithHidden("a.txt", "b.txt")

        val menu = rowMenu(activity, "a.txt")
        assertEquals(listOf("select", "open_with", "move_out_of_safe_folder", "rename", "file_info", "delete_permanently"), visibleIds(menu))

        // Renamed, it stays in the safe folder under its new name
        menu.performIdentifierAction(R.id.rename, 0)
        rename("z")
        waitUntil { "z.txt" in shown(activity) }
        assertEquals(listOf("b.txt", "z.txt"), shown(activity))
        // The rename updates the Room row's path as well as the file, so the two lists agree.
        assertEquals(listOf("b.txt", "z.txt"), safeRows(activity))

        // Moved out, it is back in Download and leaves the list
        rowMenu(activity, "z.txt").performIdentifierAction(R.id.move_out_of_safe_folder, 0)
        waitUntil { shown(activity) == listOf("b.txt") }
        assertEquals(listOf("b.txt"), shown(activity))
        assertEquals(listOf("b.txt"), safeRows(activity))
        // The file keeps its new name z.txt when moved out, while its content is still a.txt, the
        // name it was written under.
        assertEquals("a.txt", File(download, "z.txt").readText())
        assertFalse(File(App.safeFolderPath, "z.txt").exists())
    }

    @Test
    fun selectionMenuShowsInfoSharesRenamesAndDeletesPermanently() {
        val activity = openWithHidden("a.txt", "b.txt")
        row(activity, "a.txt").performLongClick()
        ShadowLooper.idleMainLooper()
        // A long click starts a selection with that row, shown as the count in the toolbar title.
        assertEquals("1 " + app.getString(R.string.selected), activity.getToolbar().title)

        more(activity).performIdentifierAction(R.id.file_info, 0)
        val info = ShadowDialog.getLatestDialog()
        assertTrue(info is FileInfoDialog && info.isShowing)
        info.dismiss()

        more(activity).performIdentifierAction(R.id.share, 0)
        // Share goes through a chooser whose wrapped ACTION_SEND carries the file as EXTRA_STREAM.
        val send = shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("a.txt", activity.contentResolver.openInputStream(send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!)!!.reader().readText())

        more(activity).performIdentifierAction(R.id.rename, 0)
        rename("c")
        waitUntil { "c.txt" in shown(activity) }
        assertEquals(listOf("b.txt", "c.txt"), shown(activity))
        assertEquals(listOf("b.txt", "c.txt"), safeRows(activity))
        assertEquals(app.getString(R.string.safe_folder), activity.getToolbar().title)   // the selection ended

        // The rename's reload holds the cancel flag up for its 200 ms; a user's next tap comes later
        waitUntil { com.dorratix.filemanager.utils.file.MediaStoreUtils.cancelState == 0 }
        // A new long click starts a fresh selection of just b.txt for the delete.
        row(activity, "b.txt").performLongClick()
        ShadowLooper.idleMainLooper()
        more(activity).performIdentifierAction(R.id.delete_permanently, 0)
        // The menu item only opens a confirmation; tvDelete on that dialog is what removes the
        // file.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tvDelete)!!.performClick()
        waitUntil { shown(activity) == listOf("c.txt") }
        assertEquals(listOf("c.txt"), shown(activity))
        assertEquals(listOf("c.txt"), safeRows(activity))
        // Deleted permanently, the file is gone from the safe folder and is not restored to
        // Download either.
        assertFalse(File(App.safeFolderPath, "b.txt").exists())
        assertFalse(File(download, "b.txt").exists())
    }

    @Test
    fun movingASelectionOutPutsEveryFileBackInItsFolder() {
        val activity = openWithHidden("a.txt", "b.txt", "c.txt")
        row(activity, "a.txt").performLongClick()
        ShadowLooper.idleMainLooper()
        // While a selection is active, a plain click adds the row instead of opening it.
        row(activity, "c.txt").performClick()
        ShadowLooper.idleMainLooper()
        assertEquals("2 " + app.getString(R.string.selected), activity.getToolbar().title)

        // One move-out handles every selected row, each file going back to the folder its row
        // recorded.
        more(activity).performIdentifierAction(R.id.move_out_of_safe_folder, 0)
        waitUntil { shown(activity) == listOf("b.txt") }
        assertEquals(listOf("b.txt"), shown(activity))
        assertEquals(listOf("b.txt"), safeRows(activity))
        assertEquals("a.txt", File(download, "a.txt").readText())
        assertEquals("c.txt", File(download, "c.txt").readText())
    }
}
