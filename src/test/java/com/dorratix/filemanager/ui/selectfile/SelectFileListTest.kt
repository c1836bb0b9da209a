/*
 * Exercises the file picker's first tab, which lists media from TestMediaProvider. Helpers walk
 * the fragment tree to find the SelectFileListFragment and read its adapter rows as header text or
 * file names. One test sorts by name, which regroups rows under first-letter headers, switches to
 * a two-column grid, and pulls to refresh after adding a photo. The other checks that an empty
 * picker offers search and that search opens SearchFileActivity. waitUntil polls because the list
 * loads off the main thread.
 */
package com.dorratix.filemanager.ui.selectfile

import android.os.Environment
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.filemanager.data.DateSelectFile
import app.filemanager.data.FileCategoriesKey
import app.filemanager.data.FileCategory
import com.dorratix.filemanager.ui.clean.TestMediaProvider
import com.dorratix.filemanager.ui.search.SearchFileActivity
import com.filemanager.systemfile.R
import filemanager.ui.adapter.FileSelectAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowLooper
import java.io.File
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class SelectFileListTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * Set in mountPrimary; photo() writes under it.
     */
    private lateinit var primary: File

    @Before
    fun mountPrimary() {
        // Three levels above the app's first external files directory is used as the volume root,
        // which is then marked mounted.
        primary = app.getExternalFilesDirs(null)[0].parentFile!!.parentFile!!.parentFile!!
        ShadowEnvironment.setExternalStorageState(primary, Environment.MEDIA_MOUNTED)
        // The provider's list is static, so clearing it keeps photos from an earlier test out of
        // this one.
        TestMediaProvider.files.clear()
        Robolectric.setupContentProvider(TestMediaProvider::class.java, "media")
    }

    /**
     * Each photo holds its own name as content and is added to the provider only after it is
     * written.
     */
    private fun photo(name: String) = File(primary, "DCIM/$name").apply { parentFile!!.mkdirs(); writeText(name) }
        .also { TestMediaProvider.files.add(it) }

    /**
     * Unlike the other waits here, it gives up silently after ten seconds with no final idle; the
     * following assertEquals reports the failure.
     */
    private fun waitUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10000
        while (!done() && System.currentTimeMillis() < end) { ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS); Thread.sleep(20) }
    }

    /**
     * Depth-first, parent before children, so fragments nested in pagers are found.
     */
    private fun fragments(f: Fragment): List<Fragment> = listOf(f) + f.childFragmentManager.fragments.flatMap { fragments(it) }

    /**
     * Null until the tab's fragment is attached, which rows() treats as an empty list.
     */
    private fun list(picker: SelectFileActivity) =
        picker.supportFragmentManager.fragments.flatMap { fragments(it) }.filterIsInstance<SelectFileListFragment>().firstOrNull()

    // The first tab's rows: a header's text, a file's name
    private fun rows(picker: SelectFileActivity): List<String> =
        ((list(picker)?.view?.findViewById<RecyclerView>(R.id.rcvFile)?.adapter as FileSelectAdapter?)?.currentList ?: emptyList<Any>()).map {
            // Every adapter item is a FileCategoriesKey holding either a header, shown by its date
            // text, or a file.
            when (val data = (it as FileCategoriesKey).data) {
                is DateSelectFile -> data.date
                else -> (data as FileCategory).file.name
            }
        }

    private fun toolbar(picker: SelectFileActivity) = picker.findViewById<Toolbar>(R.id.toolbar)!!

    @Test
    fun sortByNameGroupsByFirstLetterGridHasTwoColumnsAndPullingFindsNewFiles() {
        photo("zebra.jpg")
        photo("apple.jpg")
        val picker = Robolectric.buildActivity(SelectFileActivity::class.java).setup().get()
        // Two photos written today give one date header plus two files.
        waitUntil { rows(picker).size == 3 }   // today's header and the two photos
        assertEquals(3, rows(picker).size)

        toolbar(picker).menu.performIdentifierAction(R.id.sort_by, 0)
        // Name A–Z replaces the single date header with one header per first letter, giving four
        // rows for two files.
        list(picker)!!.sortDialog.value.findViewById<TextView>(R.id.tvNameAZ)!!.performClick()
        waitUntil { rows(picker).size == 4 }
        assertEquals(listOf("a", "apple.jpg", "z", "zebra.jpg"), rows(picker))

        toolbar(picker).menu.performIdentifierAction(R.id.view_type, 0)
        // The RecyclerView is fetched again after the switch, in case the view was rebuilt.
        val grid = list(picker)!!.view!!.findViewById<RecyclerView>(R.id.rcvFile)!!.layoutManager
        assertTrue(grid is GridLayoutManager && grid.spanCount == 2)

        // A photo taken meanwhile shows up once the list is pulled
        photo("mango.jpg")
        // The refresh listener is a private field, read by reflection and called directly instead
        // of faking a swipe.
        val swipe = list(picker)!!.view!!.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)!!
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
            .get(swipe) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        // The new file adds both itself and an "m" header, from four rows to six, still in name
        // order.
        waitUntil { rows(picker).size == 6 }
        assertEquals(listOf("a", "apple.jpg", "m", "mango.jpg", "z", "zebra.jpg"), rows(picker))
    }

    @Test
    fun withNothingToPickTheToolbarOffersSearch() {
        val picker = Robolectric.buildActivity(SelectFileActivity::class.java).setup().get()
        // The search item is checked for only after the list has loaded empty.
        waitUntil { toolbar(picker).menu.findItem(R.id.search) != null }

        toolbar(picker).menu.performIdentifierAction(R.id.search, 0)
        // Only the class of the started activity is checked, not its extras.
        assertEquals(SearchFileActivity::class.java.name, shadowOf(picker).nextStartedActivity.component!!.className)
    }
}
