/*
 * Drives the storage explorer's selection mode and toolbar "more" menu under Robolectric, using a
 * temporary folder of three text files. The tests cover trash, favourites, rename, permanent
 * delete, select all, sorting and pull to refresh. Each test builds the folder with openRoot,
 * which also waits until the default newest-first order is listed. Most tests then long-press a
 * file to start a selection and pick an item from the popup. Results that arrive off the main
 * thread are polled through waitFor or shownNames, which idle the main looper between reads.
 */
package com.dorratix.filemanager.ui.home.storage.explorer

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.dialogs.AddedToFavoriteDialog
import app.filemanager.data.BinRoom
import app.filemanager.data.FileCategory
import com.dorratix.filemanager.base.activities.BaseStorageActivity
import com.dorratix.filemanager.enums.CategoryEnum
import com.dorratix.filemanager.ui.home.category.CallingBackMediaScanner
import com.filemanager.systemfile.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.io.File
import java.util.concurrent.TimeUnit

/** The explorer's toolbar "more" menu, with and without a selection, its sort and pull to refresh. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [CallingBackMediaScanner::class])
class ExplorerSelectionMenuTest {

    /**
     * Gives each test a fresh folder that JUnit deletes afterwards, so files and timestamps from
     * one test never reach another.
     */
    @get:Rule
    val tmp = TemporaryFolder()

    /**
     * Set only by openRoot, and longPress resolves names against it, so openRoot must run first in
     * every test or the lateinit read throws.
     */
    private lateinit var root: File

    // The newest first: c.txt (3 bytes), a.txt (1 byte), b.txt (2 bytes)
    private fun openRoot(): BaseStorageActivity {
        root = tmp.newFolder("root")
        // Modification times of 1,000,000, 2,000,000 and 3,000,000 ms are set after writing,
        // because the writes alone would stamp all three at nearly the same moment and leave the
        // newest-first order to chance.
        File(root, "b.txt").apply { writeText("bb") }.setLastModified(1_000_000L)
        File(root, "a.txt").apply { writeText("a") }.setLastModified(2_000_000L)
        File(root, "c.txt").apply { writeText("ccc") }.setLastModified(3_000_000L)
        // Returns only once c, a, b is listed, so no test's later assertions race the initial
        // listing.
        return openExplorer(root.path).also { shownNames(it, listOf("c.txt", "a.txt", "b.txt")) }
    }

    private fun longPress(activity: BaseStorageActivity, name: String) {
        // Calls the fragment's long-click handler directly with a FileCategory for the file, so no
        // row view has to be laid out; idling afterwards lets posted selection updates land.
        explorerFragment(activity).onItemLongClick(FileCategory(CategoryEnum.EXPLORER, File(root, name)))
        ShadowLooper.idleMainLooper()
    }

    private fun more(activity: BaseStorageActivity, id: Int) {
        // Runs the toolbar action before picking the item from the fragment's popup menu, the same
        // two taps a user makes.
        activity.toolbar.menu.performIdentifierAction(R.id.more, 0)
        explorerFragment(activity).popupMenu.menu.performIdentifierAction(id, 0)
        ShadowLooper.idleMainLooper()
    }

    /**
     * Comparing with true makes a null (never set) value count as not selecting.
     */
    private fun inSelection(activity: BaseStorageActivity) = explorerFragment(activity).viewModel.selectionEnabled.value == true

    @Test
    fun moveToTrashAsksThenPutsTheSelectedFileInTheBin() {
        val activity = openRoot()
        longPress(activity, "a.txt")

        more(activity, R.id.move_to_trash)
        // tvMove is the confirming view of the trash dialog; the move itself is checked below by
        // polling.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tvMove)!!.performClick()

        val binDao = explorerFragment(activity).viewModel.repository.binDao
        // The DAO read runs on a new thread that is joined at once, keeping database access off
        // the main thread; waitFor repeats it until a row appears or five seconds pass.
        val rows = waitFor({ it.isNotEmpty() }) {
            var read = emptyList<BinRoom>()
            Thread { read = binDao.getAllItem() }.apply { start(); join() }
            read
        }
        // single() also fails on two or more rows, so exactly one bin entry must come from the one
        // selected file, and it records the folder the file came from.
        assertEquals(root.path, rows.single().folderPathReal)
        // The file is gone from the folder, so the move removes it rather than copying it.
        assertFalse(File(root, "a.txt").exists())
    }

    @Test
    fun removeFromFavouritesSaysNothingOfAdding() {
        val activity = openRoot()
        longPress(activity, "a.txt")
        more(activity, R.id.add_to_favorite)
        val added = ShadowDialog.getLatestDialog()
        // The add path must show AddedToFavoriteDialog; it is dismissed so the final check can
        // tell whether removal shows anything new.
        assertTrue(added is AddedToFavoriteDialog && added.isShowing)
        added.dismiss()

        // A second long press selects the file again before removing it.
        longPress(activity, "a.txt")
        more(activity, R.id.remove_from_favorites)

        // If removal opened no dialog, the latest one is still the dismissed add dialog, so not
        // showing means nothing new came up.
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun renameEndsTheSelection() {
        val activity = openRoot()
        longPress(activity, "a.txt")

        more(activity, R.id.rename)
        val dialog = ShadowDialog.getLatestDialog()
        // Given as "d" with no extension; the expected "d.txt" below shows the extension is kept.
        dialog.findViewById<EditText>(R.id.edtFileName)!!.setText("d")
        dialog.findViewById<View>(R.id.tvOk)!!.performClick()
        // Advances the looper clock by 200 ms rather than only running pending tasks, so work
        // posted with a delay during the rename also runs.
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS)

        // d.txt sits where a.txt was, between c and b, so the renamed file keeps its place in the
        // newest-first order.
        assertEquals(listOf("c.txt", "d.txt", "b.txt"), shownNames(activity, listOf("c.txt", "d.txt", "b.txt")))
        assertFalse(inSelection(activity))
        // The title returns to the adapter's title instead of a selected count, a second sign that
        // selection mode ended.
        assertEquals(explorerFragment(activity).getAdapterTitle(), activity.toolbar.title)
    }

    @Test
    fun deletePermanentlyEndsTheSelection() {
        val activity = openRoot()
        longPress(activity, "a.txt")

        more(activity, R.id.delete_permanently)
        // tvDelete confirms the delete; shownNames below polls, so no extra idling is needed here.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tvDelete)!!.performClick()

        assertEquals(listOf("c.txt", "b.txt"), shownNames(activity, listOf("c.txt", "b.txt")))
        assertFalse(inSelection(activity))
        assertEquals(explorerFragment(activity).getAdapterTitle(), activity.toolbar.title)
    }

    @Test
    fun selectAllWithNothingSelectedSelectsEveryListedFile() {
        val activity = openRoot()

        // No long press comes first, so select_all must switch selection on by itself.
        more(activity, R.id.select_all)

        assertTrue(inSelection(activity))
        // Names are sorted before comparing because the order of selectedItems is not part of the
        // check.
        assertEquals(listOf("a.txt", "b.txt", "c.txt"), explorerFragment(activity).viewModel.selectedItems.map { it.file.name }.sorted())
        // The title is the count, a space, then the selected string, here "3 " followed by it.
        assertEquals("3 " + activity.getString(R.string.selected), activity.toolbar.title)
    }

    @Test
    fun sortByNameOrSizeReordersTheListAndIsRemembered() {
        val activity = openRoot()
        val explorer = explorerFragment(activity)
        // dialogSort is read only after the sort_by action has run through more.
        fun sort(option: Int) {
            more(activity, R.id.sort_by)
            explorer.dialogSort.findViewById<TextView>(option)!!.performClick()
            ShadowLooper.idleMainLooper()
        }

        // Z to A gives c, b, a; smallest first then gives a (1 byte), b (2 bytes), c (3 bytes)
        // from the sizes openRoot wrote.
        sort(R.id.tvNameZA)
        assertEquals(listOf("c.txt", "b.txt", "a.txt"), shownNames(activity, listOf("c.txt", "b.txt", "a.txt")))
        sort(R.id.tvSmallestFirst)
        assertEquals(listOf("a.txt", "b.txt", "c.txt"), shownNames(activity, listOf("a.txt", "b.txt", "c.txt")))
        // The next explorer opens with that order
        assertEquals(listOf("a.txt", "b.txt", "c.txt"), shownNames(openExplorer(root.path), listOf("a.txt", "b.txt", "c.txt")))
    }

    @Test
    fun pullToRefreshListsAFileMadeSince() {
        val activity = openRoot()
        // Written after the first listing with the real current time as its modification time, far
        // above the 3,000,000 ms stamps, so it must appear first.
        File(root, "z.txt").writeText("z")

        // What a pull on the list calls
        val refresh = activity.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)!!
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }.get(refresh) as SwipeRefreshLayout.OnRefreshListener).onRefresh()

        // The other three keep their newest-first order behind z.txt.
        assertEquals(listOf("z.txt", "c.txt", "a.txt", "b.txt"), shownNames(activity, listOf("z.txt", "c.txt", "a.txt", "b.txt")))
        // The refresh indicator is cleared once the reload is done.
        assertFalse(refresh.isRefreshing)
    }
}
