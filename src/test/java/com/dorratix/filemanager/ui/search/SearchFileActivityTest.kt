/*
 * SearchFileActivity is tested against FakeMediaStore, a provider registered under
 * MediaStore.AUTHORITY that answers any query with one row per file in the companion list and
 * ignores the selection and sort it is given. Before each test, setUp rewrites two small files in
 * filesDir and registers the provider, so the screen's file load sees exactly those two. open
 * waits for the view model's file list, and shownNames polls the result adapter until the expected
 * names appear. Search history is read back from the shared preference key list_history_search,
 * and a second key, is_pause_history_search, is set to stop recording.
 */
package com.dorratix.filemanager.ui.search

import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.provider.MediaStore
import app.filemanager.data.FileCategory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import java.io.File

@RunWith(RobolectricTestRunner::class)
class SearchFileActivityTest {

    /** The device's media index, as MediaStore answers it: one row per file the test made. */
    class FakeMediaStore : ContentProvider() {
        override fun onCreate() = true
        /**
         * Uri, projection, selection, arguments and sort are all ignored; each row holds the
         * file's path and its current length as DATA and SIZE.
         */
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?): Cursor {
            val cursor = MatrixCursor(arrayOf(MediaStore.Files.FileColumns.DATA, MediaStore.Files.FileColumns.SIZE))
            files.forEach { cursor.addRow(arrayOf<Any>(it.path, it.length())) }
            return cursor
        }
        /**
         * The write and type methods are no-ops: null for inserts, 0 rows for delete and update.
         */
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
    }

    companion object {
        /**
         * Kept in the companion so the provider instance Robolectric creates can read the files
         * the test set up.
         */
        val files = ArrayList<File>()
    }

    /**
     * The same preferences file the search screen is expected to keep its history and pause flag
     * in.
     */
    private val prefs = RuntimeEnvironment.getApplication()
        .getSharedPreferences("com.example.filemanager", Context.MODE_PRIVATE)

    @Before
    fun setUp() {
        val dir = RuntimeEnvironment.getApplication().filesDir
        // Cleared first so the list holds exactly the two files below.
        files.clear()
        files.add(File(dir, "Holiday_Report.pdf").apply { writeText("report") })
        files.add(File(dir, "notes.txt").apply { writeText("notes") })
        // Registers the fake under the MediaStore authority, so content queries to MediaStore
        // reach it.
        Robolectric.buildContentProvider(FakeMediaStore::class.java).create(MediaStore.AUTHORITY)
    }

    // Opens the screen and waits (up to two seconds) until the device's files are loaded.
    private fun open(): SearchFileActivity {
        val activity = Robolectric.buildActivity(SearchFileActivity::class.java).setup().get()
        // A deadline rather than a fixed wait; the activity is returned even if the list is still
        // empty when two seconds pass.
        val end = System.currentTimeMillis() + 2000
        while (activity.viewModel.files.isEmpty() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
        return activity
    }

    /**
     * Polls for up to two seconds until the shown names equal expected, and returns the last names
     * read so a failed assertion shows them.
     */
    private fun shownNames(activity: SearchFileActivity, expected: List<String>): List<String> {
        var names = emptyList<String>()
        val end = System.currentTimeMillis() + 2000
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            // The adapter is cast to FileListAdapter and each item to FileCategory; either cast
            // throws if the adapter holds something else.
            names = activity.binding.rcvResultFile.adapter!!.let { (it as ui.search.adapter.FileListAdapter).currentList }
                .map { (it as FileCategory).file.name }
            if (names == expected) break
            Thread.sleep(20)
        }
        return names
    }

    private fun history(): String? = prefs.getString("list_history_search", null)

    @Test
    fun typingANameShowsTheMatchingFileAndSubmitRecordsTheQuery() {
        // A cleared store makes the stored history start absent.
        prefs.edit().clear().commit()
        val activity = open()
        // Passing false only updates the filter; "holiday" matches Holiday_Report.pdf, which shows
        // the match ignores case.
        activity.binding.searchView.setQuery("holiday", false)
        assertEquals(listOf("Holiday_Report.pdf"), shownNames(activity, listOf("Holiday_Report.pdf")))

        // Passing true submits, and the query is stored as the string ["holiday"].
        activity.binding.searchView.setQuery("holiday", true)
        ShadowLooper.idleMainLooper()
        assertEquals("[\"holiday\"]", history())
        // The history list under the field shows the stored query (the list differ posts it).
        val historyAdapter = activity.binding.rcvResultText.adapter as ui.search.adapter.HistoryAdapter
        val end = System.currentTimeMillis() + 2000
        // Polls for up to two seconds until the history list has received its items.
        while (historyAdapter.currentList.isEmpty() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
        assertEquals(listOf<Any>("holiday"), historyAdapter.currentList)
    }

    @Test
    fun pausedHistoryKeepsSubmittedQueriesOut() {
        // Sets the pause flag in a store with no history in it.
        prefs.edit().clear().putBoolean("is_pause_history_search", true).commit()
        val activity = open()
        activity.binding.searchView.setQuery("notes", true)
        assertEquals(listOf("notes.txt"), shownNames(activity, listOf("notes.txt")))
        // A null value means no history entry was written, even though the submit itself still
        // filtered the results.
        assertTrue(history() == null)
        assertFalse(activity.binding.rcvResultText.adapter!!.itemCount > 0)
    }
}
