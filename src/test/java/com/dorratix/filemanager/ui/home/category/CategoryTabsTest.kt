/*
 * Drives the Downloads category under Robolectric on a temporary primary volume whose files sit in
 * two subfolders. It checks what each tab lists, how selection changes the toolbar's more menu,
 * and what a row's own menu does on disk and in the list. Each test opens the category with
 * openCategory, then reaches a tab's FileListFragment by walking the fragment tree and matching
 * its currentTab argument. Lists load off the main thread, so every step that changes data is
 * followed by waitUntil or a main-looper idle before the assertions run.
 */
package com.dorratix.filemanager.ui.home.category

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.filemanager.data.DateSelectFile
import app.filemanager.data.FileCategoriesKey
import app.filemanager.data.FileCategory
import com.dorratix.filemanager.enums.CategoryEnum
import com.filemanager.systemfile.R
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
import java.io.File
import java.util.concurrent.TimeUnit

/** The Downloads category's folder tabs, selection on a tab, and a file row's menu. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [CallingBackMediaScanner::class])
class CategoryTabsTest {

    /**
     * Download folder of the primary volume mounted anew before each test, used to build the
     * fixtures and to check files on disk afterwards.
     */
    private lateinit var download: File

    // Download/zeta holds the two newest files, Download/alpha an older one; the zeta folder is
    // met first, while the tabs go by name
    @Before
    fun downloadsInTwoFolders() {
        // mountPrimaryVolume also clears the FileProvider's cached roots, so each test resolves
        // against its own temporary volume.
        download = File(mountPrimaryVolume(), "Download")
        File(download, "zeta").mkdirs()
        File(download, "alpha").mkdirs()
        // The modification times set the order every All-tab assertion expects, newest first: z1,
        // then z2, then a1. Changing one changes the expected lists throughout.
        File(download, "zeta/z1.txt").apply { writeText("z1") }.setLastModified(3_000_000_000L)
        File(download, "zeta/z2.txt").apply { writeText("z2") }.setLastModified(2_900_000_000L)
        File(download, "alpha/a1.txt").apply { writeText("a1") }.setLastModified(1_000_000_000L)
    }

    /**
     * Clearing the cached roots again after the test keeps the next test from resolving paths
     * against this test's volume.
     */
    @After
    fun forgetRoots() = forgetFileProviderRoots()

    /**
     * Returns f followed by all its descendants, depth first, so a search also reaches list
     * fragments nested inside other fragments' child managers.
     */
    private fun fragments(f: Fragment): List<Fragment> = listOf(f) + f.childFragmentManager.fragments.flatMap { fragments(it) }

    // Shows tab index and returns its list once it lists something
    private fun showTab(activity: CategoryActivity, index: Int): FileListFragment {
        (activity.supportFragmentManager.fragments.flatMap { fragments(it) }.first { it is CategoryFragment } as CategoryFragment)
            .binding.tabLayout.getTabAt(index)!!.select()
        var list: FileListFragment? = null
        // Selecting a tab builds or shows its list asynchronously, so this polls until a matching
        // fragment exists and its adapter holds rows. If no match appears in time the !! below
        // throws; a match that stays empty is returned anyway.
        waitUntil {
            list = activity.supportFragmentManager.fragments.flatMap { fragments(it) }.filterIsInstance<FileListFragment>()
                .firstOrNull { it.arguments?.getInt("currentTab") == index }
            list?.categoryAdapter?.currentList?.isNotEmpty() == true
        }
        return list!!
    }

    /**
     * Adapter rows are FileCategoriesKey wrappers; the safe cast keeps file rows and drops the
     * rest, such as DateSelectFile headers. Indices here therefore differ from adapter positions.
     */
    private fun files(list: FileListFragment) =
        list.categoryAdapter.currentList.mapNotNull { (it as FileCategoriesKey).data as? FileCategory }

    private fun fileNames(list: FileListFragment) = files(list).map { it.file.name }

    // The view of the list's row at index, laid out as on a phone screen
    private fun rowView(list: FileListFragment, index: Int): View {
        // A RecyclerView creates view holders only after it is measured and laid out. Without this
        // pass the lookup below returns null and the !! throws.
        val rcv = list.binding.rcvFile
        rcv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        rcv.layout(0, 0, 1080, 1920)
        return rcv.findViewHolderForAdapterPosition(index)!!.itemView
    }

    private fun rowMenu(list: FileListFragment, name: String, id: Int) {
        // This is an adapter position that counts header rows, because rowView looks the holder up
        // that way. A name that is not listed gives -1, and the lookup then fails.
        val index = list.categoryAdapter.currentList.indexOfFirst { ((it as FileCategoriesKey).data as? FileCategory)?.file?.name == name }
        rowView(list, index).findViewById<View>(R.id.imgMore)!!.performClick()
        // The row's more button opens a popup, and the latest popup is taken to be that one; the
        // action is fired by its id rather than by clicking a menu view.
        ShadowPopupMenu.getLatestPopupMenu().menu.performIdentifierAction(id, 0)
        ShadowLooper.idleMainLooper()
    }

    // The toolbar's "more" popup: the ids it shows
    private fun moreMenu(list: FileListFragment): List<Int> {
        list.parentFr.toolbar.menu.performIdentifierAction(R.id.more, 0)
        val menu = ShadowPopupMenu.getLatestPopupMenu().menu
        // Only visible items are kept, so callers compare what the user would see for the current
        // selection.
        return (0 until menu.size()).map { menu.getItem(it) }.filter { it.isVisible }.map { it.itemId }
    }

    @Test
    fun eachFolderTabListsThatFoldersFiles() {
        val (activity, all) = openCategory(CategoryEnum.DOWNLOAD)
        val tabs = all.parentFr.binding.tabLayout

        // The All tab comes first from its string resource, then one tab per subfolder in name
        // order: alpha before zeta, although zeta was created first.
        assertEquals(listOf(activity.getString(R.string.all_file), "alpha", "zeta"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text })
        assertEquals(listOf("z1.txt", "z2.txt", "a1.txt"), fileNames(all))
        // Tab 1 is alpha and tab 2 is zeta; each lists only its own folder's files, with zeta's
        // still newest first.
        assertEquals(listOf("a1.txt"), fileNames(showTab(activity, 1)))
        assertEquals(listOf("z1.txt", "z2.txt"), fileNames(showTab(activity, 2)))
    }

    @Test
    fun selectAllOnAFolderTabSelectsThatTabsFilesAndTheMenuThenOffersUnselectAll() {
        val (activity, _) = openCategory(CategoryEnum.DOWNLOAD)
        val zeta = showTab(activity, 2)
        zeta.onItemLongClick(files(zeta).first())
        ShadowLooper.idleMainLooper()

        // One file of two: the one-file actions and "select all"
        val one = moreMenu(zeta)
        assertTrue(one.containsAll(listOf(R.id.select_all, R.id.rename, R.id.open_with)))
        assertFalse(R.id.un_select_all in one)
        // Select all covers only the shown tab's files, so exactly zeta's two become selected and
        // the title counts 2.
        ShadowPopupMenu.getLatestPopupMenu().menu.performIdentifierAction(R.id.select_all, 0)
        ShadowLooper.idleMainLooper()

        assertEquals(listOf("z1.txt", "z2.txt"), zeta.viewModel.selectedItems.map { it.file.name })
        assertEquals("2 " + activity.getString(R.string.selected), zeta.parentFr.toolbar.title)
        val allSelected = moreMenu(zeta)
        // With every file selected, the menu offers unselect all and drops rename, one of the
        // one-file actions.
        assertTrue(R.id.un_select_all in allSelected)
        assertFalse(R.id.rename in allSelected)
    }

    @Test
    fun tickingADateHeaderSelectsTheFilesUnderItAndTickingAgainDropsThem() {
        val (_, all) = openCategory(CategoryEnum.DOWNLOAD)
        all.onItemLongClick(files(all).first { it.file.name == "z1.txt" })
        ShadowLooper.idleMainLooper()
        // indexOfLast takes the bottom date header. Clicking it adds a1 to the z1 chosen by
        // long-press, so the expected selection is z1 then a1.
        val header = all.categoryAdapter.currentList.indexOfLast { (it as FileCategoriesKey).data is DateSelectFile }

        rowView(all, header).performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(listOf("z1.txt", "a1.txt"), all.viewModel.selectedItems.map { it.file.name })

        // A second click unticks the same header and drops only that group's file, while z1 stays
        // selected.
        rowView(all, header).performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(listOf("z1.txt"), all.viewModel.selectedItems.map { it.file.name })
    }

    @Test
    fun renameFromTheRowMenuShowsTheNewNameInTheList() {
        val (_, all) = openCategory(CategoryEnum.DOWNLOAD)

        rowMenu(all, "a1.txt", R.id.rename)
        val dialog = ShadowDialog.getLatestDialog()
        // The typed name has no extension; the expected b1.txt shows the file keeps .txt.
        dialog.findViewById<EditText>(R.id.edtFileName)!!.setText("b1")
        dialog.findViewById<View>(R.id.tvOk)!!.performClick()
        // The dialog reports the new name 100 ms after the media scan
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS)
        waitUntil { "b1.txt" in fileNames(all) }

        // b1.txt takes a1's place at the end of the list, and the file on disk keeps a1's content.
        assertEquals(listOf("z1.txt", "z2.txt", "b1.txt"), fileNames(all))
        assertEquals("a1", File(download, "alpha/b1.txt").readText())
    }

    @Test
    fun moveToFromTheRowMenuMovesTheFileAndTheListDropsIt() {
        // Documents sits beside Download on the same volume.
        val target = File(download.parentFile, "Documents").apply { mkdirs() }
        val (activity, all) = openCategory(CategoryEnum.DOWNLOAD)

        rowMenu(all, "a1.txt", R.id.move_to)
        // Move to starts the folder picker for a result; the test answers as the picker would,
        // with RESULT_OK and the target path under key_path.
        val picker = shadowOf(activity).nextStartedActivityForResult.intent
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, Intent().putExtra("key_path", target.path))
        // Waits on both the list and the snackbar, because the assertions below read both.
        waitUntil { "a1.txt" !in fileNames(all) && all.snackbar != null }

        assertEquals(listOf("z1.txt", "z2.txt"), fileNames(all))
        assertEquals("a1", File(target, "a1.txt").readText())
        // The expected text is the s_file_moved format string filled with the count of moved
        // files, one here.
        assertEquals(activity.getString(R.string.s_file_moved).format(1), all.snackbar!!.view.findViewById<TextView>(R.id.snackbar_text)!!.text.toString())
    }

    @Test
    fun pullToRefreshListsAFileMadeSince() {
        val (_, all) = openCategory(CategoryEnum.DOWNLOAD)
        // new.txt appears after the first load and carries the newest time, so after the refresh
        // it should lead the list.
        File(download, "alpha/new.txt").apply { writeText("n") }.setLastModified(3_100_000_000L)

        // What a pull on the list calls
        val refresh = all.binding.swipeRefreshLayout
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }.get(refresh) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        // The reload runs off the main thread, so the list is polled until new.txt shows up.
        waitUntil { "new.txt" in fileNames(all) }

        assertEquals(listOf("new.txt", "z1.txt", "z2.txt", "a1.txt"), fileNames(all))
        // The spinner is off again, which shows the refresh ran to its end and did not merely
        // update the list.
        assertFalse(refresh.isRefreshing)
    }
}
