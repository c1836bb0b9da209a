/*
 * Tests the clean screen's view model against an in-memory Room database and a fake media index
 * registered under the "media" authority. TestMediaProvider serves whatever files a test puts in
 * its shared companion list. The @Before empties that list, so tests do not see each other's
 * files. LaterCallingBackMediaScanner is a MediaScannerConnection shadow that reports each path
 * from a background thread 100 ms later. Each test starts scans or merges results on the view
 * model, waits for the view model's coroutines to end, then reads resultLiveData entries by their
 * CleanSelectEnum kind.
 */
package com.dorratix.filemanager.ui.clean

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.content.Context
import android.media.MediaScannerConnection
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import android.net.Uri
import androidx.lifecycle.viewModelScope
import androidx.room.Room
import app.filemanager.data.CleanSelect
import com.dorratix.filemanager.enums.CleanSelectEnum
import com.dorratix.filemanager.repository.CategoryRepository
import com.dorratix.filemanager.room.MyDatabase
import java.io.File
import java.io.RandomAccessFile
import kotlinx.coroutines.Job
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

/**
 * The media index the scans query, listing the files a test made (path and size), and honouring
 * a "_size > n" selection and a sort by name.
 */
class TestMediaProvider : ContentProvider() {
    companion object {
        val files = ArrayList<File>()
    }

    override fun onCreate() = true

    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?): Cursor {
        // For example, a selection "_size > 1048576" gives 1048576. No selection, or one without
        // that pattern, gives -1, so every file passes the filter below.
        val minSize = Regex("_size > (\\d+)").find(selection ?: "")?.groupValues?.get(1)?.toLong() ?: -1L
        // A null projection falls back to path and size, and any other requested column is filled
        // with null.
        val columns = projection ?: arrayOf("_data", "_size")
        val cursor = MatrixCursor(columns)
        val listed = files.filter { it.length() > minSize }
        // Any sort starting with "_display_name" orders by file name ascending. Exactly
        // "_display_name DESC" then reverses that order, and any other sort keeps insertion order.
        val byName = if (sort?.startsWith("_display_name") == true) listed.sortedBy { it.name } else listed
        (if (sort == "_display_name DESC") byName.reversed() else byName).forEach { file ->
            cursor.addRow(columns.map { if (it == "_size") file.length() else if (it == "_data") file.path else null })
        }
        return cursor
    }

    override fun getType(uri: Uri): String? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
}

// A device's scanner reports each path back a moment after it was written (a move has deleted the
// source by then); Robolectric's only records them
@Implements(MediaScannerConnection::class)
class LaterCallingBackMediaScanner {
    companion object {
        @JvmStatic
        @Implementation
        fun scanFile(context: Context, paths: Array<String>?, mimeTypes: Array<String>?, callback: MediaScannerConnection.OnScanCompletedListener?) {
            // The sleep and the new thread put the callback after scanFile has returned. There is
            // one callback per path, each with a null uri.
            Thread { Thread.sleep(100); paths?.forEach { callback?.onScanCompleted(it, null) } }.start()
        }
    }
}

@RunWith(RobolectricTestRunner::class)
class CleanViewModelTest {
    @get:Rule
    val temp = TemporaryFolder()

    private lateinit var database: MyDatabase
    private lateinit var viewModel: CleanViewModel

    @Before
    fun open() {
        val context = RuntimeEnvironment.getApplication()
        // An in-memory database starts empty for each test, and allowing main-thread queries lets
        // DAO calls run on the test thread.
        database = Room.inMemoryDatabaseBuilder(context, MyDatabase::class.java).allowMainThreadQueries().build()
        viewModel = CleanViewModel(CategoryRepository(context, database.binDao(), database.safeFolderDao(), database.favoriteDao()))
        TestMediaProvider.files.clear()
        // Registering the fake under the "media" authority, MediaStore's authority, makes the
        // repository's media queries reach it.
        Robolectric.setupContentProvider(TestMediaProvider::class.java, "media")
    }

    @After
    fun close() = database.close()

    private fun file(name: String, text: String) = File(temp.root, name).apply { writeText(text) }

    private fun settle() {
        // Loops while any child job of viewModelScope is active, draining the main looper each
        // turn and sleeping 5 ms so background work can advance. The final idle delivers LiveData
        // values posted last. A child that never finishes keeps this loop running forever.
        while (viewModel.viewModelScope.coroutineContext[Job]!!.children.any { it.isActive }) { ShadowLooper.idleMainLooper(); Thread.sleep(5) }
        ShadowLooper.idleMainLooper()
    }

    /**
     * Null when no entry of that kind exists. The !! throws if the LiveData has never been given a
     * value.
     */
    private fun result(kind: CleanSelectEnum) = viewModel.resultLiveData.value!!.firstOrNull { it.cleanSelectEnum == kind }

    @Test
    fun largeAndDuplicateFilesTheDeviceHoldsAreFound() {
        val big = File(temp.root, "movie.mp4")
        // setLength sizes the file to 30 × 1024 × 1024 = 31457280 bytes without writing content.
        // The assertion below expects it to be the only large file.
        RandomAccessFile(big, "rw").use { it.setLength(30L * 1024 * 1024) }
        val first = file("a.txt", "same words")
        // a.txt and b.txt share content while c.txt differs, so only the first two should form the
        // duplicate entry, with count "2".
        val copy = file("b.txt", "same words")
        val other = file("c.txt", "other words")
        TestMediaProvider.files.addAll(listOf(big, first, copy, other))

        viewModel.loadLargeFiles()
        viewModel.loadDuplicateFiles()
        settle()

        assertEquals(listOf(big.path), result(CleanSelectEnum.LARGE_FILES)!!.list)
        assertEquals(setOf(first.path, copy.path), result(CleanSelectEnum.DUPLICATE)!!.list.toSet())
        assertEquals("2", result(CleanSelectEnum.DUPLICATE)!!.count)
    }

    @Test
    fun aLaterScanReplacesTheEarlierOneAndAnEmptyFirstScanShowsNothing() {
        // An empty DOWNLOAD_FILES result is merged first and must leave no entry. The two
        // LARGE_FILES results must collapse to one entry holding the later count.
        CleanViewModel.mergeResult(viewModel, CleanSelect(arrayListOf<Any>(), CleanSelectEnum.DOWNLOAD_FILES, "0 B", "0"))
        CleanViewModel.mergeResult(viewModel, CleanSelect(arrayListOf<Any>("/a"), CleanSelectEnum.LARGE_FILES, "1 B", "1"))
        CleanViewModel.mergeResult(viewModel, CleanSelect(arrayListOf<Any>("/a", "/b"), CleanSelectEnum.LARGE_FILES, "2 B", "2"))
        // Idling the main looper lets merged values reach resultLiveData before it is read.
        ShadowLooper.idleMainLooper()

        assertNull(result(CleanSelectEnum.DOWNLOAD_FILES))
        assertEquals(1, viewModel.resultLiveData.value!!.size)
        assertEquals("2", result(CleanSelectEnum.LARGE_FILES)!!.count)
    }
}
