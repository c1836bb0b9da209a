/*
 * Tests the category screen against a media index kept in an in-memory SQLite table behind a
 * ContentProvider, so the screen's selection and sort order run as real SQL. Before each test,
 * setUp adds an external storage dir, creates a fresh table and registers the provider under
 * "media". Helpers then write files and index their rows, open a category, and read the result
 * either as visible texts or as the adapter's rows. The database sits in a companion object so the
 * provider instance Robolectric creates can reach it; CategoryOpenFileTest reassigns the same
 * field.
 */
package com.dorratix.filemanager.ui.home.category

import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.provider.MediaStore.Images.ImageColumns
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import com.dorratix.filemanager.enums.CategoryEnum
import com.dorratix.filemanager.utils.AppUtils
import app.filemanager.data.DateSelectFile
import app.filemanager.data.FileCategoriesKey
import app.filemanager.data.FileCategory
import com.filemanager.systemfile.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowLooper
import java.io.File

@RunWith(RobolectricTestRunner::class)
class CategoryActivityTest {

    /** The device's media index: a real SQL table, so the screen's selection and sort order apply. */
    class MediaIndex : ContentProvider() {
        override fun onCreate() = true
        /**
         * Ignores the uri and always queries the images table, so every category, documents and
         * archives included, is served from it.
         */
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?): Cursor =
            db.query("images", projection, selection, args, null, null, sort)
        override fun getType(uri: Uri): String? = null
        /**
         * Inserts through the provider are ignored; tests write rows straight into db.
         */
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
    }

    companion object {
        lateinit var db: SQLiteDatabase
    }

    private lateinit var storage: File

    @Before
    fun setUp() {
        storage = ShadowEnvironment.addExternalDir("emulated/0")
        // A null path gives an in-memory database, new for every test, so rows never carry over
        // between tests.
        db = SQLiteDatabase.create(null)
        db.execSQL("CREATE TABLE images (_id INTEGER PRIMARY KEY, _data TEXT, _display_name TEXT, _size INTEGER, date_modified INTEGER, bucket_id INTEGER, bucket_display_name TEXT, media_type INTEGER)")
        Robolectric.buildContentProvider(MediaIndex::class.java).create("media")
    }

    /** A picture on the device: the file itself and its media-store row. */
    private fun picture(folder: String, name: String, modifiedSeconds: Long): File {
        val file = File(storage, "$folder/$name").apply { parentFile!!.mkdirs(); writeText("jpeg $name") }
        // The file's time is in milliseconds, while the index column holds seconds. For example,
        // 1_700_000_000 s becomes 1_700_000_000_000 ms, so the header date and the index agree.
        file.setLastModified(modifiedSeconds * 1000)
        index(file, folder, modifiedSeconds)
        return file
    }

    /** The media-store row of file; a file on another volume need only be indexed. */
    private fun index(file: File, folder: String, modifiedSeconds: Long) {
        db.insert("images", null, ContentValues().apply {
            // The size is forced to at least 1, so a path with no file on disk (length 0) still
            // has a positive size. Each bucket id is the folder string's hash, so equal folders
            // share a bucket.
            put(ImageColumns.DATA, file.path); put(ImageColumns.DISPLAY_NAME, file.name); put(ImageColumns.SIZE, file.length().coerceAtLeast(1))
            put(ImageColumns.DATE_MODIFIED, modifiedSeconds); put(ImageColumns.BUCKET_ID, folder.hashCode()); put(ImageColumns.BUCKET_DISPLAY_NAME, folder)
        })
    }

    /**
     * openCategory returns the list fragment as its second value; the category fragment is reached
     * through its parentFr.
     */
    private fun open(type: CategoryEnum): Pair<CategoryFragment, FileListFragment> =
        openCategory(type).second.let { it.parentFr to it }

    /** Texts of the rows the list shows, top to bottom. */
    private fun shownTexts(list: FileListFragment): List<String> {
        // Walks the view tree depth-first in child order, keeping only visible, non-empty
        // TextViews, so the texts come out top to bottom.
        fun texts(v: View): List<String> = when (v) {
            is TextView -> if (v.visibility == View.VISIBLE && v.text.isNotEmpty()) listOf(v.text.toString()) else emptyList()
            is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
            else -> emptyList()
        }
        return texts(list.binding.rcvFile)
    }

    /** The rows of the list, top to bottom, as the user scrolls through them: header labels and file names. */
    private fun rows(list: FileListFragment): List<String> = list.categoryAdapter.currentList.map {
        // Date headers contribute their date string; every other item is taken to be a
        // FileCategory and contributes its file name.
        when (val data = (it as FileCategoriesKey).data) { is DateSelectFile -> data.date; else -> (data as FileCategory).file.name }
    }

    @Test
    fun theImagesCategoryListsAPictureOfTheDeviceUnderAHeaderInTheAllFilesTab() {
        val beach = picture("DCIM/Camera", "beach.jpg", 1_700_000_000L)
        val (category, list) = open(CategoryEnum.IMAGE)

        assertEquals(category.getString(R.string.all_file), category.binding.tabLayout.getTabAt(0)!!.text)
        // The second tab reads "Camera", although the indexed bucket name is "DCIM/Camera".
        assertEquals("Camera", category.binding.tabLayout.getTabAt(1)!!.text)
        val shown = shownTexts(list)
        assertEquals(shown.toString(), 1, shown.count { it == "beach.jpg" })
        // The default sort (newest first) heads the file with its date.
        val header = AppUtils.formatDate(beach.lastModified(), category.requireContext())
        // The header's index plus one equals the file's index, so the date header sits directly
        // above the file.
        assertEquals(shown.toString(), shown.indexOf(header) + 1, shown.indexOf("beach.jpg"))
    }

    @Test
    fun sortingByNameAToZIsRememberedAndReordersTheList() {
        picture("DCIM/Camera", "bird.jpg", 1_600_000_000L)
        picture("DCIM/Camera", "apple.jpg", 1_650_000_000L)
        picture("Pictures", "cat.jpg", 1_700_000_000L)
        val (_, list) = open(CategoryEnum.IMAGE)
        // By default the newest is first: cat (1.70e9 s), apple (1.65e9 s), then bird (1.60e9 s).
        assertEquals(listOf("cat.jpg", "apple.jpg", "bird.jpg"), rows(list).filter { it.endsWith(".jpg") })

        list.dialogSort.show()
        list.dialogSort.findViewById<TextView>(R.id.tvNameAZ)!!.performClick()
        // Polls until the re-sorted list begins with the header "a".
        waitUntil { rows(list).firstOrNull() == "a" }

        // Each file now sits under the header of its first letter.
        assertEquals(listOf("a", "apple.jpg", "b", "bird.jpg", "c", "cat.jpg"), rows(list))
        val prefs = list.requireContext().getSharedPreferences("com.example.filemanager", Context.MODE_PRIVATE)
        // Name A to Z is stored as 5; the default 1 is returned only if the key was never written.
        assertEquals(5, prefs.getInt("key_save_type_sort_file_category", 1))
    }

    @Test
    fun documentsAreListedUnderTheirDateAndUnderTheirSizeOnceSortedBySize() {
        // Written directly and indexed under "Documents", so the DOCUMENT category finds it in the
        // shared images table.
        val report = File(storage, "Documents/report.pdf").apply { parentFile!!.mkdirs(); writeText("pdf") }
        report.setLastModified(1_700_000_000_000L)
        index(report, "Documents", 1_700_000_000L)
        val (_, list) = open(CategoryEnum.DOCUMENT)
        assertEquals(listOf(AppUtils.formatDate(report.lastModified(), list.requireContext()), "report.pdf"), rows(list))

        // The sort sheet opens expanded; largest first heads the file with its size range
        list.dialogSort.show()
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, list.dialogSort.behavior.state)
        list.dialogSort.findViewById<TextView>(R.id.tvLargestFirst)!!.performClick()
        // The file holds 3 bytes, so it falls in the "Less than 1 MB" size range.
        waitUntil { rows(list).firstOrNull() == "Less than 1 MB" }

        assertEquals(listOf("Less than 1 MB", "report.pdf"), rows(list))
    }

    @Test
    fun filterByStorageShowsOnlyTheChosenStorageUntilAllFilesIsPicked() {
        // Neither file exists on disk; they are only indexed. One path is on internal storage and
        // the other on a separate volume.
        index(File("/storage/emulated/0/DCIM/Camera/phone.jpg"), "Camera", 1_700_000_000L)
        index(File("/storage/ABCD-1234/DCIM/Camera/card.jpg"), "Camera", 1_650_000_000L)
        val (category, list) = open(CategoryEnum.IMAGE)
        fun pick(option: Int) {
            category.toolbar.menu.performIdentifierAction(R.id.more, 0)
            list.popupMenu!!.menu.performIdentifierAction(R.id.filter_by_storage, 0)
            list.filterDialog.findViewById<TextView>(option)!!.performClick()
            ShadowLooper.idleMainLooper()
        }
        val files = { rows(list).filter { it.endsWith(".jpg") } }

        pick(R.id.tvInternal)
        waitUntil { files() == listOf("phone.jpg") }
        assertEquals(listOf("phone.jpg"), files())
        pick(R.id.tvAllFiles)
        waitUntil { files().size == 2 }
        // With both storages shown, the newest comes first: phone.jpg (1.70e9 s), then card.jpg
        // (1.65e9 s).
        assertEquals(listOf("phone.jpg", "card.jpg"), files())
    }

    @Test
    fun viewTypeSwitchesTheListToAGridAndTheNextOpeningKeepsIt() {
        picture("DCIM/Camera", "beach.jpg", 1_700_000_000L)
        val (category, list) = open(CategoryEnum.IMAGE)
        assertTrue(list.binding.rcvFile.layoutManager !is GridLayoutManager)

        category.toolbar.menu.performIdentifierAction(R.id.view_type, 0)
        ShadowLooper.idleMainLooper()

        assertTrue(list.binding.rcvFile.layoutManager is GridLayoutManager)
        // A fresh opening also uses the grid, so the chosen view type outlasts the fragment.
        assertTrue(open(CategoryEnum.IMAGE).second.binding.rcvFile.layoutManager is GridLayoutManager)
    }
}
