/*
 * Tests the search screen against MediaIndex, a provider that runs each query on an in-memory
 * SQLite table. Because of this, the screen's own selection and sort order decide what comes back.
 * Before each test, the primary volume is mounted, three files are written under it with
 * descending modification times, each is entered in the table, and the provider is registered
 * under MediaStore.AUTHORITY. The helpers poll the main looper up to a deadline: open waits for
 * the loaded files, type waits for the keyword to arrive, and shown waits for the expected names.
 * Chip rows and result rows are laid out before their view holders are looked up.
 */
package com.dorratix.filemanager.ui.search

import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.filemanager.data.FileCategory
import app.filemanager.data.TextOptionSearch
import com.dorratix.filemanager.ui.home.category.CallingBackMediaScanner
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowPopupMenu
import java.io.File

/** Search results: the kind chips, a result row's menu, the "more" menu and its sort. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [CallingBackMediaScanner::class])
class SearchResultsTest {

    /** The device's media index: a real SQL table, so the screen's selection and sort order apply. */
    class MediaIndex : ContentProvider() {
        override fun onCreate() = true
        /**
         * Forwards projection, selection, arguments and sort unchanged; a column the screen asks
         * for that the table lacks makes the query throw.
         */
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?): Cursor =
            db.query("files", projection, selection, args, null, null, sort)
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
    }

    companion object {
        /**
         * Shared through the companion so the provider instance Robolectric creates queries the
         * table built in the test's setup.
         */
        lateinit var db: SQLiteDatabase
    }

    private lateinit var primary: File

    // On the device, newest first: Download/report.pdf, Pictures/beach.jpg, Music/song.mp3
    @Before
    fun deviceWithThreeFiles() {
        // mountPrimaryVolume returns the primary volume's root, under which the three files are
        // made.
        primary = mountPrimaryVolume()
        // A null path makes an in-memory database, so each test starts from a fresh table.
        db = SQLiteDatabase.create(null)
        // The columns match MediaStore column names, so queries written against MediaStore run
        // here unchanged.
        db.execSQL("CREATE TABLE files (_id INTEGER PRIMARY KEY, _data TEXT, _display_name TEXT, _size INTEGER, date_modified INTEGER)")
        // Index i lowers the timestamp: report.pdf gets 1_700_000_000 s, beach.jpg 1_699_999_999
        // and song.mp3 1_699_999_998; the file gets the same time in milliseconds (times 1000).
        // Each file holds its own relative path as text, so report.pdf has 19 bytes.
        listOf("Download/report.pdf", "Pictures/beach.jpg", "Music/song.mp3").forEachIndexed { i, path ->
            val file = File(primary, path).apply { parentFile!!.mkdirs(); writeText(path); setLastModified((1_700_000_000L - i) * 1000) }
            db.insert("files", null, ContentValues().apply {
                put("_data", file.path); put("_display_name", file.name); put("_size", file.length()); put("date_modified", 1_700_000_000L - i)
            })
        }
        // Registers the table-backed provider under the MediaStore authority.
        Robolectric.buildContentProvider(MediaIndex::class.java).create(MediaStore.AUTHORITY)
    }

    /**
     * Empties FileProvider's cached roots after each test, as each test mounts its own volume.
     */
    @After
    fun forgetRoots() = forgetFileProviderRoots()

    // Opens the screen and waits (up to three seconds) until the device's files are loaded.
    private fun open(): SearchFileActivity {
        val activity = Robolectric.buildActivity(SearchFileActivity::class.java).setup().get()
        waitFor { activity.viewModel.files.isNotEmpty() }
        return activity
    }

    /**
     * Polls up to three seconds, then idles once more so work posted once the condition holds also
     * runs; a timeout is silent and left to the assertions.
     */
    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 3000
        while (!done() && System.currentTimeMillis() < end) { ShadowLooper.idleMainLooper(); Thread.sleep(20) }
        ShadowLooper.idleMainLooper()
    }

    private fun shown(activity: SearchFileActivity, expected: List<String>): List<String> {
        // A lambda, so each call rereads the adapter's current list.
        val names = { activity.resultFileAdapter.currentList.map { (it as FileCategory).file.name } }
        waitFor { names() == expected }
        return names()
    }

    // Types query and waits until the screen has taken it
    private fun type(activity: SearchFileActivity, query: String) {
        // false filters without submitting.
        activity.binding.searchView.setQuery(query, false)
        // Returns once the view model's keyword equals the typed text.
        waitFor { activity.viewModel.keyword.value == query }
    }

    /**
     * Measures and lays out the list at 1080 by 1920, so view holders exist; without a layout
     * pass, findViewHolderForAdapterPosition finds none.
     */
    private fun layOut(rcv: RecyclerView) {
        rcv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        rcv.layout(0, 0, 1080, 1920)
    }

    private fun tapChip(activity: SearchFileActivity, text: Int) {
        val rcv = activity.binding.rcvOptionSearch
        layOut(rcv)
        // A chip is found by its string resource id; a missing one gives index -1, no view holder
        // and a throw at the !! below.
        val index = (rcv.adapter as ui.search.adapter.OptionAdapter).currentList.indexOfFirst { (it as TextOptionSearch).text == text }
        rcv.findViewHolderForAdapterPosition(index)!!.itemView.performClick()
        ShadowLooper.idleMainLooper()
    }

    // The ids the latest popup shows
    private fun popupIds(): List<Int> {
        val menu = ShadowPopupMenu.getLatestPopupMenu().menu
        // Only visible items are kept, in menu order.
        return (0 until menu.size()).map { menu.getItem(it) }.filter { it.isVisible }.map { it.itemId }
    }

    @Test
    fun chipsShowTheFilesOfAnyTickedKindAndAKeywordNarrowsThem() {
        val activity = open()

        // Ticking the image chip alone leaves beach.jpg.
        tapChip(activity, R.string.image)
        assertEquals(listOf("beach.jpg"), shown(activity, listOf("beach.jpg")))
        // Kinds add up: image plus audio shows both files, beach.jpg first as the newer.
        tapChip(activity, R.string.audio)
        assertEquals(listOf("beach.jpg", "song.mp3"), shown(activity, listOf("beach.jpg", "song.mp3")))
        // The keyword applies inside the ticked kinds: "so" keeps only song.mp3.
        type(activity, "so")
        assertEquals(listOf("song.mp3"), shown(activity, listOf("song.mp3")))
        // Clearing the keyword and unticking both chips before ticking download leaves only the
        // file under Download.
        type(activity, "")
        tapChip(activity, R.string.image)
        tapChip(activity, R.string.audio)
        tapChip(activity, R.string.download)
        assertEquals(listOf("report.pdf"), shown(activity, listOf("report.pdf")))
    }

    @Test
    fun copyToFromAResultRowCopiesTheFileToTheChosenFolder() {
        val target = File(primary, "Documents").apply { mkdirs() }
        val activity = open()
        type(activity, "beach")
        shown(activity, listOf("beach.jpg"))

        layOut(activity.binding.rcvResultFile)
        // The row's imgMore opens the row's popup menu.
        activity.binding.rcvResultFile.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.imgMore)!!.performClick()
        ShadowPopupMenu.getLatestPopupMenu().menu.performIdentifierAction(R.id.copy_to, 0)
        // One volume: the folder picker opens at once; the user pastes into Documents
        val picker = shadowOf(activity).nextStartedActivityForResult.intent
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, Intent().putExtra("key_path", target.path))
        val message = { activity.findViewById<TextView>(R.id.snackbar_text)?.text?.toString() }
        // Polls until a snackbar text view exists.
        waitFor { message() != null }

        // The copy holds the source's text, so it is a copy of beach.jpg, and the source remains.
        assertEquals("Pictures/beach.jpg", File(target, "beach.jpg").readText())
        assertTrue(File(primary, "Pictures/beach.jpg").exists())
        // The expected message is the s_file_copied string formatted with a count of 1.
        assertEquals(activity.getString(R.string.s_file_copied).format(1), message())
        assertFalse(activity.loadingMoveLayout.root.isShown)
    }

    @Test
    fun moreOffersSelectAllThenTheSelectionsActions() {
        val activity = open()
        // "e" matches report.pdf and beach.jpg but not song.mp3; the newer file is listed first.
        type(activity, "e")
        shown(activity, listOf("report.pdf", "beach.jpg"))

        activity.binding.imgMore.performClick()
        // Before anything is selected, the more menu shows only select_all and sort_by.
        assertEquals(listOf(R.id.select_all, R.id.sort_by), popupIds())
        ShadowPopupMenu.getLatestPopupMenu().menu.performIdentifierAction(R.id.select_all, 0)
        ShadowLooper.idleMainLooper()

        // select_all selects every shown result, in list order.
        assertEquals(listOf("report.pdf", "beach.jpg"), activity.viewModel.selectedItems.map { it.file.name })
        // The title then shows the count, here "2" followed by the selected string.
        assertEquals("2 " + activity.getString(R.string.selected), activity.binding.tvTitle.text.toString())
        activity.binding.imgMore.performClick()
        // With a selection, the more menu offers the selection's actions.
        assertTrue(popupIds().containsAll(listOf(R.id.un_select_all, R.id.copy_to, R.id.move_to, R.id.add_to_favorite)))
    }

    @Test
    fun sortByNameFromMoreReordersTheResultsAndIsRemembered() {
        val activity = open()
        type(activity, "o")
        // "o" matches report.pdf and song.mp3; the default order puts the newer report.pdf first.
        assertEquals(listOf("report.pdf", "song.mp3"), shown(activity, listOf("report.pdf", "song.mp3")))

        activity.binding.imgMore.performClick()
        ShadowPopupMenu.getLatestPopupMenu().menu.performIdentifierAction(R.id.sort_by, 0)
        // tvNameZA sorts by name from Z to A, so song.mp3 now comes before report.pdf.
        activity.sortDialog!!.findViewById<TextView>(R.id.tvNameZA)!!.performClick()

        assertEquals(listOf("song.mp3", "report.pdf"), shown(activity, listOf("song.mp3", "report.pdf")))
        // A second screen opened in the same test, searching "o", comes up in Z-A order, which
        // shows the choice was kept.
        val again = open()
        type(again, "o")
        assertEquals(listOf("song.mp3", "report.pdf"), shown(again, listOf("song.mp3", "report.pdf")))
    }
}
