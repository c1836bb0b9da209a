/*
 * Robolectric tests check the home screen's recent files and the Recent category that its "More"
 * entry opens. The tests fake the device's media index with an in-memory SQLite table, which
 * SearchResultsTest.MediaIndex serves under the MediaStore authority. Each file is written on the
 * primary volume with a chosen age and given a matching row, and the app is granted all-files
 * access through the AppOpsManager shadow. Files one and three days old are expected, while the
 * sixty-day-old one is not.
 */
package com.dorratix.filemanager.ui.home.recent

import android.app.AppOpsManager
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.os.Process
import android.provider.MediaStore
import android.view.View
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import app.filemanager.data.Recent
import com.dorratix.filemanager.MainActivity
import com.dorratix.filemanager.enums.CategoryEnum
import com.dorratix.filemanager.ui.home.HomeFragment
import com.dorratix.filemanager.ui.home.category.CategoryActivity
import com.dorratix.filemanager.ui.home.category.FileListFragment
import com.dorratix.filemanager.ui.home.category.forgetFileProviderRoots
import com.dorratix.filemanager.ui.home.category.waitUntil
import com.dorratix.filemanager.ui.search.SearchResultsTest
import com.dorratix.filemanager.utils.AppUtils
import app.filemanager.data.FileCategoriesKey
import app.filemanager.data.FileCategory
import com.filemanager.systemfile.R
import file.util.FileUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import java.io.File

/** The recent files on the home screen and the Recent category their "more" entry opens. */
@RunWith(RobolectricTestRunner::class)
class RecentFilesTest {

    private lateinit var primary: File
    /**
     * now is cut to whole seconds because the index stores date_modified in seconds. For example,
     * 1,234,567 ms becomes 1,234,000, so a file's lastModified divided by 1000 and multiplied by
     * 1000 gives back the same value.
     */
    private val now = System.currentTimeMillis() / 1000 * 1000

    // Two files changed in the last days and one two months ago, in the device's media index;
    // the app holds all-files access
    @Before
    fun deviceWithRecentAndOldFiles() {
        // The primary volume as Environment lists it, also the FileProvider's external root
        primary = ShadowEnvironment.addExternalDir("emulated/0")
        ShadowEnvironment.setExternalStorageDirectory(primary.toPath())
        forgetFileProviderRoots()
        FileUtils.canOpen = true
        // create(null) makes an in-memory database, which is stored in SearchResultsTest.db and
        // replaced for each test.
        SearchResultsTest.db = SQLiteDatabase.create(null)
        // The columns follow MediaStore's file columns, and date_modified holds seconds.
        SearchResultsTest.db.execSQL("CREATE TABLE files (_id INTEGER PRIMARY KEY, _data TEXT, _display_name TEXT, _size INTEGER, date_modified INTEGER)")
        // The provider is registered under MediaStore.AUTHORITY, so media queries made by the app
        // reach the table above.
        Robolectric.buildContentProvider(SearchResultsTest.MediaIndex::class.java).create(MediaStore.AUTHORITY)
        file("Download/new.txt", 1)
        file("Documents/older.txt", 3)
        file("Documents/ancient.txt", 60)
        val app = RuntimeEnvironment.getApplication()
        // MANAGE_EXTERNAL_STORAGE is allowed for this app's uid and package, which is the
        // all-files access the screens check for.
        shadowOf(app.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager)
            .setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, Process.myUid(), app.packageName, AppOpsManager.MODE_ALLOWED)
    }

    @After
    fun forgetRoots() = forgetFileProviderRoots()

    /**
     * Each file's content is its relative path, which the first test reads back through a content
     * URI.
     */
    private fun file(path: String, daysAgo: Int) {
        val file = File(primary, path).apply { parentFile!!.mkdirs(); writeText(path) }
        // daysAgo is multiplied by a Long, so sixty days, 5,184,000,000 ms, does not overflow an
        // Int.
        file.setLastModified(now - daysAgo * 86_400_000L)
        SearchResultsTest.db.insert("files", null, ContentValues().apply {
            put("_data", file.path); put("_display_name", file.name); put("_size", file.length()); put("date_modified", file.lastModified() / 1000)
        })
    }

    // Home, once its recent list has loaded; the list laid out as on a phone
    private fun home(): Pair<MainActivity, RecentAdapter> {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val host = main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        // first throws NoSuchElementException if no HomeFragment has been added.
        val home = host.childFragmentManager.fragments.first { it is HomeFragment } as HomeFragment
        val adapter = home.binding.rcvFileRecent.adapter as RecentAdapter
        // The list also holds entries that are not Recent, such as the "More" string, so the wait
        // is for at least one Recent.
        waitUntil { adapter.currentList.any { it is Recent } }
        home.binding.rcvFileRecent.apply {
            // Measuring and laying the view out at 1080 by 400 makes the RecyclerView create view
            // holders, without which itemView finds none.
            measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY))
            layout(0, 0, 1080, 400)
        }
        return main to adapter
    }

    private fun itemView(main: MainActivity, position: Int): View {
        val host = main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        val rcv = (host.childFragmentManager.fragments.first { it is HomeFragment } as HomeFragment).binding.rcvFileRecent
        // The !! fails for a position that was not laid out, so home() must run first.
        return rcv.findViewHolderForAdapterPosition(position)!!.itemView
    }

    @Test
    fun homeListsTheRecentFilesNewestFirstWithTheirAgeAndTappingOneOffersToOpenIt() {
        val (main, adapter) = home()

        // ancient.txt is left out, and new.txt comes before older.txt.
        assertEquals(listOf("new.txt", "older.txt"), adapter.currentList.filterIsInstance<Recent>().map { it.file.name })
        // The last entry is the plain string "More", not a Recent.
        assertEquals("More", adapter.currentList.last())
        val first = itemView(main, 0)
        assertEquals("new.txt", first.findViewById<TextView>(R.id.tvFileName)!!.text.toString())
        // The expected text comes from the same AppUtils.getRelativeTime call, fed new.txt's
        // lastModified, which is one day before now.
        assertEquals(AppUtils.getRelativeTime(now - 86_400_000L), first.findViewById<TextView>(R.id.tvTime)!!.text.toString())

        first.performClick()
        val chooser = shadowOf(main).nextStartedActivity
        val view = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        // Reading the URI returns new.txt's content, its relative path, so the chooser points at
        // that file.
        assertEquals("Download/new.txt", main.contentResolver.openInputStream(view.data!!)!!.reader().readText())
    }

    @Test
    fun moreOpensTheRecentCategoryListingTheRecentFiles() {
        val (main, adapter) = home()

        itemView(main, adapter.currentList.indexOf("More")).performClick()
        // nextStartedActivity hands out started intents in order. The sequence skips the others
        // until CategoryActivity, and if none is found it ends on null and first throws.
        val opened = generateSequence { shadowOf(main).nextStartedActivity }.first { it.component?.className == CategoryActivity::class.java.name }
        // The category is passed as a Serializable extra under key_category_home.
        assertEquals(CategoryEnum.RECENT, opened.getSerializableExtra("key_category_home"))

        val category = Robolectric.buildActivity(CategoryActivity::class.java, opened).setup().get()
        // fragments flattens the whole fragment tree, because the FileListFragment is nested
        // inside other fragments.
        fun fragments(f: androidx.fragment.app.Fragment): List<androidx.fragment.app.Fragment> = listOf(f) + f.childFragmentManager.fragments.flatMap { fragments(it) }
        var list: FileListFragment? = null
        waitUntil {
            list = category.supportFragmentManager.fragments.flatMap { fragments(it) }.filterIsInstance<FileListFragment>().firstOrNull()
            list?.categoryAdapter?.currentList?.isNotEmpty() == true
        }
        assertEquals(category.getString(R.string.recently), list!!.parentFr.toolbar.title)
        // The unchecked cast to FileCategoriesKey throws for any other entry, and entries whose
        // data is not a FileCategory are skipped.
        assertEquals(listOf("new.txt", "older.txt"), list!!.categoryAdapter.currentList.mapNotNull { ((it as FileCategoriesKey).data as? FileCategory)?.file?.name })
    }
}
