/*
 * Covers each action in a file row's popup menu in the explorer, run on a Docs folder of the
 * mounted primary volume that holds a.txt. Each test opens the explorer on a path and fires one
 * menu item through rowMenu. It then checks what changed: the disk, the list through shownNames,
 * the snackbar text, the stored favourites or the intent the activity started. Move and copy get
 * their destination from the folder picker's result, fed back with receiveResult and a key_path
 * extra. The media scanner shadow is applied to every test in the class.
 */
package com.dorratix.filemanager.ui.home.storage.explorer

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.dorratix.filemanager.base.activities.BaseStorageActivity
import com.dorratix.filemanager.ui.home.category.CallingBackMediaScanner
import com.dorratix.filemanager.ui.home.category.forgetFileProviderRoots
import com.dorratix.filemanager.ui.home.category.mountPrimaryVolume
import com.filemanager.systemfile.R
import file.util.FileUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowPopupMenu
import org.robolectric.shadows.ShadowToast
import androidx.arch.core.executor.ArchTaskExecutor
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import java.io.File
import java.util.concurrent.TimeUnit

/** The actions of a file row's menu in the explorer. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [CallingBackMediaScanner::class])
class ExplorerRowMenuTest {

    /**
     * Docs folder on the mounted primary volume, recreated before each test.
     */
    private lateinit var docs: File

    // Docs on the primary volume, holding a.txt, so the file lies where the FileProvider and the
    // folder picker reach
    @Before
    fun docsWithAFile() {
        docs = File(mountPrimaryVolume(), "Docs").apply { mkdirs() }
        File(docs, "a.txt").writeText("a")
        // Any test may open a file, so the open guard is lowered before each one.
        FileUtils.canOpen = true
    }

    @After
    fun forgetRoots() = forgetFileProviderRoots()

    /**
     * Waits for the explorer fragment's snackbar and returns its message; a null anywhere along
     * the chain means it is not showing yet.
     */
    private fun snackbarText(activity: BaseStorageActivity): String? = waitFor({ it != null }) {
        explorerFragment(activity).snackbar?.view?.findViewById<TextView>(R.id.snackbar_text)?.text?.toString()
    }

    @Test
    fun renameShowsTheNewNameInTheList() {
        val activity = openExplorer(docs.path)
        shownNames(activity, listOf("a.txt"))

        rowMenu(activity, "a.txt", R.id.rename)
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.edtFileName)!!.setText("b")
        dialog.findViewById<View>(R.id.tvOk)!!.performClick()
        // The dialog reports the new name 100 ms after the media scan
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS)

        // The extension is kept: typing b renames a.txt to b.txt, content unchanged.
        assertEquals("a", File(docs, "b.txt").readText())
        assertEquals(listOf("b.txt"), shownNames(activity, listOf("b.txt")))
        assertEquals(activity.getString(R.string.file_renamed), snackbarText(activity))
    }

    @Test
    fun deletePermanentlyAsksThenDeletesAndCountsTheFile() {
        File(docs, "b.txt").writeText("b")
        val activity = openExplorer(docs.path)
        shownNames(activity, listOf("a.txt", "b.txt"))

        rowMenu(activity, "a.txt", R.id.delete_permanently)
        // Nothing is deleted yet; the menu item only opens the confirmation dialog.
        assertEquals(listOf("a.txt", "b.txt"), docs.list()!!.sorted())
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tvDelete)!!.performClick()

        assertEquals(listOf("b.txt"), shownNames(activity, listOf("b.txt")))
        assertFalse(File(docs, "a.txt").exists())
        // The snackbar counts the deleted files with s_file_deleted formatted with 1.
        assertEquals(activity.getString(R.string.s_file_deleted).format(1), snackbarText(activity))
    }

    // The favourites the app stores (Room refuses the main thread)
    private fun storedFavorites(activity: BaseStorageActivity): List<String> {
        var rows = emptyList<String>()
        Thread { rows = explorerFragment(activity).viewModel.repository.favoriteDao.getAllFavorites().map { it.path } }.apply { start(); join() }
        return rows
    }

    @Test
    fun addToFavouritesStarsTheRowWhoseMenuThenOffersRemoveFromFavourites() {
        val activity = openExplorer(docs.path)
        // Finds the row afresh on each call, since the list may rebind it after the favourite
        // changes.
        val star = { row(activity, "a.txt").findViewById<View>(R.id.imgStar)!!.isShown }

        rowMenu(activity, "a.txt", R.id.add_to_favorite)
        assertEquals(listOf(File(docs, "a.txt").path), waitFor({ it.isNotEmpty() }) { storedFavorites(activity) })
        // The star shows on the same row whose menu was used.
        assertTrue(waitFor({ it }, star))

        row(activity, "a.txt").findViewById<View>(R.id.imgMore)!!.performClick()
        // The menu is read from the popup Robolectric last showed, not through rowMenu, so its
        // items can be inspected before one is chosen.
        val menu = ShadowPopupMenu.getLatestPopupMenu().menu
        assertFalse(menu.findItem(R.id.add_to_favorite).isVisible)
        assertTrue(menu.findItem(R.id.remove_from_favorites).isVisible)
        rowMenu(activity, "a.txt", R.id.remove_from_favorites)

        assertEquals(emptyList<String>(), waitFor({ it.isEmpty() }) { storedFavorites(activity) })
        assertFalse(waitFor({ !it }, star))
    }

    @Test
    fun openWithOffersTheFileToTheAppsThatViewIt() {
        val activity = openExplorer(docs.path)

        rowMenu(activity, "a.txt", R.id.open_with)

        val chooser = shadowOf(activity).nextStartedActivity
        // Open with wraps an ACTION_VIEW intent in a chooser.
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val view = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_VIEW, view.action)
        assertEquals("text/plain", view.resolveType(activity.contentResolver))
        // The data is a content URI that reads back the file through the resolver.
        assertEquals("a", activity.contentResolver.openInputStream(view.data!!)!!.reader().readText())
    }

    @Test
    fun shareSendsTheFile() {
        val activity = openExplorer(docs.path)

        rowMenu(activity, "a.txt", R.id.share)

        val send = shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        val uri = send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertEquals("a", activity.contentResolver.openInputStream(uri)!!.reader().readText())
    }

    @Test
    fun moveToPutsTheFileInTheChosenFolderAndReportsItMoved() {
        val target = File(docs.parentFile, "Target").apply { mkdirs() }
        val activity = openExplorer(docs.path)
        shownNames(activity, listOf("a.txt"))

        // An earlier transfer's Cancel on the progress overlay does not stop this one
        activity.binding.loadingMove.tvCancel.performClick()
        rowMenu(activity, "a.txt", R.id.move_to)
        // One volume: the folder picker opens at once; the user pastes into Target
        val picker = shadowOf(activity).nextStartedActivityForResult.intent
        // The picker's result hands back the destination folder in key_path.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, Intent().putExtra("key_path", target.path))

        // a.txt leaves the listing of Docs once moved.
        assertEquals(emptyList<String>(), shownNames(activity, emptyList()))
        assertEquals(activity.getString(R.string.s_file_moved).format(1), snackbarText(activity))
        assertEquals("a", File(target, "a.txt").readText())
        assertFalse(File(docs, "a.txt").exists())
    }

    @Test
    fun copyBesideAFileOfTheSameNameIsNumberedAndKeepsItsWholeExtension() {
        val target = File(docs.parentFile, "Target").apply { mkdirs() }
        // a(2).tar.gz exists in both folders, so the copy into Target must take a new name.
        File(docs, "a(2).tar.gz").writeText("new")
        File(target, "a(2).tar.gz").writeText("old")
        val activity = openExplorer(docs.path)
        rowMenu(activity, "a(2).tar.gz", R.id.copy_to)
        val picker = shadowOf(activity).nextStartedActivityForResult.intent
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, Intent().putExtra("key_path", target.path))

        assertEquals(activity.getString(R.string.s_file_copied).format(1), snackbarText(activity))
        // The counter in parentheses goes from 2 to 3 and the whole .tar.gz stays after it, not
        // just .gz.
        assertEquals("new", File(target, "a(3).tar.gz").readText())
        // The file already in Target is left untouched.
        assertEquals("old", File(target, "a(2).tar.gz").readText())
    }

    @Test
    fun cancelWhileAFileMovesLeavesItWhereItWas() {
        val target = File(docs.parentFile, "Target").apply { mkdirs() }
        // 5000 bytes, large enough that the move posts progress before it finishes.
        File(docs, "big.txt").writeText("b".repeat(5000))
        val activity = openExplorer(docs.path)
        val hold = ExplorerExtractAndInfoTest.HoldPosts()
        // Holds the worker after its first progress post, as in the extraction test.
        ArchTaskExecutor.getInstance().setDelegate(hold)
        rowMenu(activity, "big.txt", R.id.move_to)
        val picker = shadowOf(activity).nextStartedActivityForResult.intent
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, Intent().putExtra("key_path", target.path))
        // The first kilobyte is copied and its progress reaches the overlay; the user presses Cancel
        waitFor({ it > 0 }) { activity.binding.loadingMove.progressLoading.progress }
        activity.binding.loadingMove.tvCancel.performClick()
        hold.letGo()
        // Waits until none of the view model's jobs is active before checking the disk.
        waitFor({ !it }) { explorerFragment(activity).viewModel.viewModelScope.coroutineContext[Job]!!.children.any { it.isActive } }
        // Cleared here, since this class has no @After for it.
        ArchTaskExecutor.getInstance().setDelegate(null)

        // A cancelled move keeps the source whole and leaves no partial file in Target.
        assertEquals("b".repeat(5000), File(docs, "big.txt").readText())
        assertFalse(File(target, "big.txt").exists())
    }

    @Test
    fun movingAFolderIntoItsOwnSubfolderIsRefused() {
        val inner = File(docs, "Inner").apply { mkdirs() }
        // Opens the parent so that Docs itself is a row.
        val activity = openExplorer(docs.parentFile!!.path)
        rowMenu(activity, "Docs", R.id.move_to)
        val picker = shadowOf(activity).nextStartedActivityForResult.intent
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, Intent().putExtra("key_path", inner.path))

        // The refusal shows as a toast, and Docs keeps its contents.
        assertEquals(activity.getString(R.string.the_destination_folder_is_a_subfolder_of_the_source_folder), ShadowToast.getTextOfLatestToast())
        assertEquals(listOf("Inner", "a.txt"), docs.list()!!.sorted())
    }
}
