/*
 * Runs the search screen end to end against a fake media index. A shadowed MediaScannerConnection
 * keeps an in-memory SQLite files table in step with the disk, and the @Before fills that table
 * and a real folder with three text files. The test types a query, stars a row, selects rows by
 * long-click and taps, renames one result and trashes another, checking the list, the toolbar and
 * the favorites table after each step. Scan callbacks arrive on another thread after a delay, so
 * each file step is followed by waitFor, which pumps the main looper until the expected state
 * shows or ten seconds pass.
 */
package com.dorratix.filemanager.ui.search

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.media.MediaScannerConnection
import android.os.Environment
import android.provider.MediaStore
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import app.filemanager.data.FileCategory
import com.dorratix.filemanager.App
import com.dorratix.filemanager.ui.home.category.forgetFileProviderRoots
import com.dorratix.filemanager.ui.home.category.mountPrimaryVolume
import com.filemanager.systemfile.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowPopupMenu
import java.io.File
import java.util.concurrent.TimeUnit

// A device's scanner: a scanned path on the shared storage is indexed while it exists and dropped
// once it is gone, and reported back a moment later (a move has deleted its source by then).
@Implements(MediaScannerConnection::class)
class IndexingMediaScanner {
    companion object {
        @JvmStatic
        @Implementation
        fun scanFile(context: Context, paths: Array<String>?, mimeTypes: Array<String>?, callback: MediaScannerConnection.OnScanCompletedListener?) {
            // A null paths array scans nothing and reports nothing, since both this loop and the
            // callback loop use ?.forEach.
            paths?.forEach { path ->
                val file = File(path)
                // Deleting before any insert means a rescanned path never gets a second row, and a
                // path whose file is gone ends up with none.
                SearchResultsTest.db.delete("files", "_data = ?", arrayOf(path))
                // The trailing "/" keeps a sibling folder that merely shares the prefix from
                // counting: with root /x/primary, /x/primary2/a.txt is not indexed.
                if (file.isFile && path.startsWith(Environment.getExternalStorageDirectory().path + "/")) {
                    SearchResultsTest.db.insert("files", null, ContentValues().apply {
                        // date_modified is stored in seconds, so a lastModified of
                        // 1_700_000_000_000 ms becomes 1_700_000_000.
                        put("_data", path); put("_display_name", file.name); put("_size", file.length()); put("date_modified", file.lastModified() / 1000)
                    })
                }
            }
            // Each path is reported with a null Uri on a fresh thread after 100 ms, off the main
            // looper, so callers must wait for it rather than idle once.
            Thread { Thread.sleep(100); paths?.forEach { callback?.onScanCompleted(it, null) } }.start()
        }
    }
}

/** Selecting search results, then renaming one and moving another to the bin. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [IndexingMediaScanner::class])
class SearchSelectionTest {

    /**
     * Root of the mounted primary volume; the test files and the scanner's path check both sit
     * under it.
     */
    private lateinit var primary: File

    // On the device, newest first: Docs/a.txt, Docs/b.txt, Docs/c.txt
    @Before
    fun indexedDevice() {
        // The volume must be mounted before App.initFolders, which builds its folders (such as the
        // bin) from it.
        primary = mountPrimaryVolume()
        App.initFolders(RuntimeEnvironment.getApplication())
        // A new in-memory database for each test, so rows added by a rename or trash in one test
        // never reach the next.
        SearchResultsTest.db = SQLiteDatabase.create(null)
        // Only the columns the scanner shadow and this setup write are declared.
        SearchResultsTest.db.execSQL("CREATE TABLE files (_id INTEGER PRIMARY KEY, _data TEXT, _display_name TEXT, _size INTEGER, date_modified INTEGER)")
        // Index i sets the age: a.txt gets 1_700_000_000 s, b.txt one second less, c.txt two less,
        // which gives the newest-first order a, b, c that the test expects.
        listOf("Docs/a.txt", "Docs/b.txt", "Docs/c.txt").forEachIndexed { i, path ->
            val file = File(primary, path).apply { parentFile!!.mkdirs(); writeText(path); setLastModified((1_700_000_000L - i) * 1000) }
            SearchResultsTest.db.insert("files", null, ContentValues().apply {
                put("_data", file.path); put("_display_name", file.name); put("_size", file.length()); put("date_modified", 1_700_000_000L - i)
            })
        }
        // Registering under MediaStore.AUTHORITY sends the activity's media queries to this
        // provider.
        Robolectric.buildContentProvider(SearchResultsTest.MediaIndex::class.java).create(MediaStore.AUTHORITY)
    }

    /**
     * The FileProvider caches its roots once per JVM, and the next test mounts a different folder.
     */
    @After
    fun forgetRoots() = forgetFileProviderRoots()

    // The main looper's clock keeps pace with the scanner's thread
    private fun waitFor(done: () -> Boolean) {
        // Ten-second deadline; on timeout the loop just stops, and the assertion that follows
        // reports the failure.
        val end = System.currentTimeMillis() + 10000
        // Advancing the looper clock by 20 ms while sleeping 20 ms real time lets delayed
        // main-thread posts and the scanner's background thread move forward together.
        while (!done() && System.currentTimeMillis() < end) { ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS); Thread.sleep(20) }
        // One last idle runs whatever the final check's work posted.
        ShadowLooper.idleMainLooper()
    }

    /**
     * Assumes every adapter item is a FileCategory; any other item type throws a
     * ClassCastException here.
     */
    private fun names(activity: SearchFileActivity) = activity.resultFileAdapter.currentList.map { (it as FileCategory).file.name }

    // name's row, laid out on a phone-sized screen
    private fun row(activity: SearchFileActivity, name: String): View {
        val rcv = activity.binding.rcvResultFile
        // An unmeasured RecyclerView binds no view holders, so it is measured and laid out at 1080
        // × 1920 before each lookup.
        rcv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        rcv.layout(0, 0, 1080, 1920)
        // A name not in the list gives index -1, no holder and a NullPointerException from !!,
        // which fails the test at once.
        return rcv.findViewHolderForAdapterPosition(names(activity).indexOf(name))!!.itemView
    }

    /**
     * Each call looks the row up again, because rows get rebound after list changes.
     */
    private fun box(activity: SearchFileActivity, name: String) = row(activity, name).findViewById<CheckBox>(R.id.checkbox)!!

    private fun pick(id: Int) {
        // Acts on the most recently shown popup, so the menu must be opened just before calling
        // this.
        ShadowPopupMenu.getLatestPopupMenu().menu.performIdentifierAction(id, 0)
        ShadowLooper.idleMainLooper()
    }

    private fun favorites(activity: SearchFileActivity): List<String> {
        var rows = emptyList<String>()
        // The DAO read runs on its own thread, joined before returning, so the query stays off the
        // main thread.
        Thread { rows = activity.viewModel.repository.favoriteDao.getAllFavorites().map { File(it.path).name } }.apply { start(); join() }
        return rows
    }

    /**
     * Null while no snackbar is on screen.
     */
    private fun message(activity: SearchFileActivity) = activity.findViewById<TextView>(R.id.snackbar_text)?.text?.toString()

    @Test
    fun twoSelectedResultsAreCheckedThenOneRenamedKeepsItsStarAndTheOtherGoesToTheBin() {
        // setup() takes the activity through create, start and resume before the first file load.
        val activity = Robolectric.buildActivity(SearchFileActivity::class.java).setup().get()
        // The query is only typed once the view model holds the indexed files.
        waitFor { activity.viewModel.files.isNotEmpty() }
        activity.binding.searchView.setQuery(".txt", false)
        // All three files match ".txt"; the order comes from their date_modified values.
        waitFor { names(activity) == listOf("a.txt", "b.txt", "c.txt") }
        // a.txt is starred from its row
        row(activity, "a.txt").findViewById<View>(R.id.imgMore)!!.performClick()
        // Starring shows a dialog, which is dismissed so that later taps reach the list.
        pick(R.id.add_to_favorite)
        ShadowDialog.getLatestDialog().dismiss()
        // Uses isShown, not visibility, so a star inside a hidden parent counts as not shown.
        val star = { name: String -> row(activity, name).findViewById<View>(R.id.imgStar)!!.isShown }
        waitFor { star("a.txt") }
        assertTrue(star("a.txt"))

        // The long click starts selection with a.txt; once selection is on, a plain click on b.txt
        // adds it instead of opening it.
        row(activity, "a.txt").performLongClick()
        row(activity, "b.txt").performClick()
        ShadowLooper.idleMainLooper()

        // The title switches to the selected count while selection is on.
        assertEquals("2 " + activity.getString(R.string.selected), activity.binding.tvTitle.text.toString())
        assertEquals(listOf(true, true, false), listOf("a.txt", "b.txt", "c.txt").map { box(activity, it).isChecked })
        assertTrue(listOf("a.txt", "b.txt", "c.txt").all { box(activity, it).isShown })
        // Row menus are hidden during selection, while every row shows its checkbox.
        assertFalse(row(activity, "c.txt").findViewById<View>(R.id.imgMore)!!.isShown)
        assertFalse(activity.binding.searchView.isShown)
        assertTrue(activity.binding.imgTrash.isShown && activity.binding.imgTrash.isEnabled)
        // Both unticked: share and trash dimmed; the back icon then leaves selection
        row(activity, "a.txt").performClick()
        row(activity, "b.txt").performClick()
        assertFalse(activity.binding.imgShare.isEnabled || activity.binding.imgTrash.isEnabled)
        // The back icon only leaves selection; the activity stays open with the search box back.
        activity.binding.imgBack.performClick()
        assertFalse(box(activity, "a.txt").isShown)
        assertTrue(activity.binding.searchView.isShown && !activity.isFinishing)

        // a.txt renamed from the selection's menu
        row(activity, "a.txt").performLongClick()
        // With a row selected, the toolbar's more button opens the selection menu holding rename.
        activity.binding.imgMore.performClick()
        pick(R.id.rename)
        val dialog = ShadowDialog.getLatestDialog()
        // Only the base name is typed; the expected "d.txt" shows the extension is kept.
        dialog.findViewById<EditText>(R.id.edtFileName)!!.setText("d")
        dialog.findViewById<View>(R.id.tvOk)!!.performClick()
        waitFor { message(activity) == activity.getString(R.string.file_renamed) }
        assertEquals(activity.getString(R.string.file_renamed), message(activity))
        // Waits for both the list and the favorites table, since the star follows the renamed path
        // to d.txt.
        waitFor { names(activity).sorted() == listOf("b.txt", "c.txt", "d.txt") && favorites(activity) == listOf("d.txt") }

        assertEquals(listOf("b.txt", "c.txt", "d.txt"), names(activity).sorted())
        assertEquals(listOf("d.txt"), favorites(activity))
        // A finished rename leaves selection mode, which the hidden checkbox and the plain title
        // confirm.
        assertFalse(box(activity, "d.txt").isShown)
        assertEquals(activity.getString(R.string.search), activity.binding.tvTitle.text.toString())

        // b.txt to the bin from its row
        row(activity, "b.txt").findViewById<View>(R.id.imgMore)!!.performClick()
        // Trash asks for confirmation; tvMove is the confirm button in that dialog.
        pick(R.id.move_to_trash)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tvMove)!!.performClick()
        waitFor { names(activity).sorted() == listOf("c.txt", "d.txt") }

        assertEquals(listOf("c.txt", "d.txt"), names(activity).sorted())
        // Walks the bin folder's files only, so b.txt is the only file in it, whatever subfolders
        // hold it.
        assertEquals(listOf("b.txt"), File(App.binFolderPath).walk().filter { it.isFile }.map { it.name }.toList())
        // The move's loading overlay must be gone once the list has updated.
        assertFalse(activity.loadingMoveLayout.root.isShown)
    }
}
