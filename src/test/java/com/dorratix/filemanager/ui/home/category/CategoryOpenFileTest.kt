/*
 * Checks what tapping a file row in a category list does. A picture starts PreviewImageActivity
 * with the listed pictures and the tapped one's position, while a zip is extracted beside itself
 * and its dialog's location button opens the explorer on that folder. setUp reuses
 * CategoryActivityTest's MediaIndex provider and static db, registered under MediaStore.AUTHORITY,
 * and each test indexes its own files. After each test, forgetFileProviderRoots runs.
 */
package com.dorratix.filemanager.ui.home.category

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import android.provider.MediaStore
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import adapter.BaseListAdapter
import app.filemanager.data.FileCategoriesKey
import app.filemanager.data.FileCategory
import com.dorratix.filemanager.base.activities.BaseStorageActivity
import com.dorratix.filemanager.dialog.FileExtractDialog
import com.dorratix.filemanager.enums.CategoryEnum
import com.dorratix.filemanager.ui.home.storage.explorer.shownNames
import com.dorratix.filemanager.ui.previewimage.PreviewImageActivity
import com.filemanager.systemfile.R
import file.util.FileUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/** Tapping a file in a category list: a picture opens the viewer, an archive extracts. */
@RunWith(RobolectricTestRunner::class)
class CategoryOpenFileTest {

    private lateinit var primary: File

    @Before
    fun setUp() {
        primary = mountPrimaryVolume()
        // FileUtils.canOpen is set to true before any category is opened.
        FileUtils.canOpen = true
        // The device's media index, as the category screen's tests keep it; each test indexes its own files
        CategoryActivityTest.db = SQLiteDatabase.create(null)
        CategoryActivityTest.db.execSQL("CREATE TABLE images (_id INTEGER PRIMARY KEY, _data TEXT, _display_name TEXT, _size INTEGER, date_modified INTEGER, bucket_id INTEGER, bucket_display_name TEXT, media_type INTEGER)")
        Robolectric.buildContentProvider(CategoryActivityTest.MediaIndex::class.java).create(MediaStore.AUTHORITY)
    }

    @After
    fun forgetRoots() = forgetFileProviderRoots()

    /** Indexes the file at path (made by write) as changed at modifiedSeconds. */
    private fun indexed(path: String, modifiedSeconds: Long, write: (File) -> Unit = { it.writeText(path) }): File {
        // By default each file's content is its own path. Its modified time is set in milliseconds
        // from the same seconds stored in date_modified.
        val file = File(primary, path).apply { parentFile!!.mkdirs(); write(this); setLastModified(modifiedSeconds * 1000) }
        CategoryActivityTest.db.insert("images", null, ContentValues().apply {
            // The size comes from the real file length, so the zip's row carries its actual byte
            // count.
            put("_data", file.path); put("_display_name", file.name); put("_size", file.length()); put("date_modified", modifiedSeconds)
            // The bucket is derived from the parent folder: the id from its path's hash and the
            // name from its last segment.
            put("bucket_id", file.parent.hashCode()); put("bucket_display_name", file.parentFile!!.name)
        })
        return file
    }

    private fun tapRow(list: FileListFragment, name: String) {
        val rcv = list.binding.rcvFile
        // Measuring and laying out at 1080 by 1920 makes the RecyclerView bind its rows; unlaid
        // rows have no view holder to click.
        rcv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        rcv.layout(0, 0, 1080, 1920)
        // Header rows fail the as? cast and are skipped. A missing name gives -1, and the !! on
        // the next line throws.
        val position = list.categoryAdapter.currentList.indexOfFirst { ((it as FileCategoriesKey).data as? FileCategory)?.file?.name == name }
        rcv.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }

    @Test
    fun tappingAPictureOpensTheViewerOnTheListedPicturesAtThatOne() {
        // Modified times descend, so the list shows a, b, c; b is at index 1 among the pictures.
        val pictures = listOf(indexed("DCIM/a.jpg", 1_700_000_003), indexed("DCIM/b.jpg", 1_700_000_002), indexed("Pictures/c.jpg", 1_700_000_001))
        val (activity, list) = openCategory(CategoryEnum.IMAGE)

        tapRow(list, "b.jpg")

        val viewer = shadowOf(activity).nextStartedActivity
        assertEquals(PreviewImageActivity::class.java.name, viewer.component!!.className)
        // key_path names a file holding one picture path per line, in list order, rather than the
        // paths themselves.
        assertEquals(pictures.map { it.path }, File(viewer.getStringExtra("key_path")!!).readLines())
        // The position 1 counts pictures only, not the date header rows of the list.
        assertEquals(1, viewer.getIntExtra("key_pos", -1))
    }

    @Test
    fun tappingAZipInCompressExtractsItAndLocationOpensTheFolderHoldingTheFiles() {
        indexed("Download/pack.zip", 1_700_000_000) { zip ->
            ZipOutputStream(zip.outputStream()).use { it.putNextEntry(ZipEntry("inside.txt")); it.write("inside".toByteArray()); it.closeEntry() }
        }
        val (activity, list) = openCategory(CategoryEnum.COMPRESS)

        tapRow(list, "pack.zip")

        var dialog: FileExtractDialog? = null
        // Extraction runs in the background; the loop polls until the latest dialog is the extract
        // dialog.
        waitUntil { dialog = ShadowDialog.getLatestDialog() as? FileExtractDialog; dialog != null }
        // The entry is written next to the zip, in the same Download folder.
        val inside = File(primary, "Download/inside.txt")
        assertEquals("inside", inside.readText())
        assertEquals(activity.getString(R.string._s_files_extracted).format("1"), dialog!!.findViewById<TextView>(R.id.tvFiles)!!.text.toString())
        val sheet = dialog!!.findViewById<RecyclerView>(R.id.rcvFile)!!.adapter as BaseListAdapter
        waitUntil { sheet.currentList.isNotEmpty() }
        assertEquals(listOf(inside.path), sheet.currentList.map { (it as FileCategory).file.path })
        // The activity's move loading overlay is hidden once the extraction is done.
        waitUntil { !activity.binding.loadingMove.root.isShown }
        assertFalse(activity.binding.loadingMove.root.isShown)

        dialog!!.findViewById<View>(R.id.tvLocation)!!.performClick()
        // The location action starts its activity through the application, so the application's
        // shadow is queried, not the activity's.
        val folder = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(BaseStorageActivity::class.java.name, folder.component!!.className)
        assertEquals(CategoryEnum.EXPLORER, folder.getSerializableExtra("type"))
        val explorer = Robolectric.buildActivity(BaseStorageActivity::class.java, folder).setup().get()
        // Sorted because only which files the explorer shows matters: the extracted file and the
        // zip beside it.
        assertEquals(listOf("inside.txt", "pack.zip"), shownNames(explorer, listOf("inside.txt", "pack.zip")).sorted())
    }
}
