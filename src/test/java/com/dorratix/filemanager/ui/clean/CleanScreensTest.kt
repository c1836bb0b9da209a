/*
 * Drives the storage, clean and cleaning screens through real activities, files on disk and a fake
 * media index. Before each test the folder used as the primary volume is marked mounted, and
 * TestMediaProvider is registered under the media authority with an emptied list. Tests write
 * files and add the ones the scans should see to that list. Scans finish on other threads, so
 * waitUntil polls while advancing the main looper. Bin rows are read through the fragment's DAO on
 * a separate thread, and intents sent for results are answered by hand to play out the round trip.
 */
package com.dorratix.filemanager.ui.clean

import android.app.usage.UsageStatsManager
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Environment
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.filemanager.data.MyApplicationInfo
import app.filemanager.data.BinRoom
import com.dorratix.filemanager.enums.CategoryEnum
import com.dorratix.filemanager.enums.CleanSelectEnum
import com.dorratix.filemanager.ui.home.category.CategoryActivity
import com.dorratix.filemanager.ui.clean.appunused.AppUnUsedActivity
import com.dorratix.filemanager.ui.clean.appunused.AppUnUsedAdapter
import com.dorratix.filemanager.ui.clean.selectfile.SelectFileCleanActivity
import com.dorratix.filemanager.ui.clean.selectfile.SelectFileCleanFragment
import com.dorratix.filemanager.ui.clean.storagedetail.StorageDetailActivity
import com.filemanager.systemfile.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import androidx.core.view.children
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowUsageStatsManager
import java.io.File
import java.io.RandomAccessFile
import java.util.concurrent.TimeUnit
import kotlin.concurrent.thread

@RunWith(RobolectricTestRunner::class)
class CleanScreensTest {

    private val app = RuntimeEnvironment.getApplication()
    private lateinit var primary: File

    // The primary volume, mounted, and the media index the scans query
    @Before
    fun mountPrimary() {
        // Three levels up from the app's first external files directory gives the folder the tests
        // treat as the primary volume; every file is created under it.
        primary = app.getExternalFilesDirs(null)[0].parentFile!!.parentFile!!.parentFile!!
        ShadowEnvironment.setExternalStorageState(primary, Environment.MEDIA_MOUNTED)
        // The provider's list is static, so it is emptied here to keep files from earlier tests
        // out of the scans.
        TestMediaProvider.files.clear()
        // Registered under the media authority, so the app's media queries reach the test provider
        // instead of finding nothing.
        Robolectric.setupContentProvider(TestMediaProvider::class.java, "media")
    }

    /**
     * Polls for up to 10 s: each round advances the main looper by 50 ms and then sleeps 20 ms so
     * background threads can progress. On timeout it simply returns and the next assertion reports
     * the failure.
     */
    private fun waitUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10000
        while (!done() && System.currentTimeMillis() < end) { ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS); Thread.sleep(20) }
    }

    /**
     * Flattens a fragment and all of its nested children, parent first, so a fragment hosted
     * inside another can be found by type.
     */
    private fun fragments(f: Fragment): List<Fragment> = listOf(f) + f.childFragmentManager.fragments.flatMap { fragments(it) }

    @Test
    fun storageDetailShowsTheInternalVolumeWithItsTotalAndCategoryRows() {
        val activity = Robolectric.buildActivity(StorageDetailActivity::class.java).setup().get()
        // tvTotal stays empty until the storage figures have been computed.
        waitUntil { activity.window.decorView.findViewById<TextView>(R.id.tvTotal)?.text?.isNotEmpty() == true }

        assertTrue(activity.window.decorView.findViewById<TextView>(R.id.tvTotal)!!.text.endsWith(app.getString(R.string.internal_storage)))
        assertTrue(activity.window.decorView.findViewById<ViewGroup>(R.id.llCategory)!!.childCount > 0)
    }

    @Test
    fun tappingACategoryRowOpensThatCategoryOnTheVolumeShown() {
        // The file is four bytes long, which the row's size text must reflect.
        TestMediaProvider.files.add(File(primary, "DCIM/photo.jpg").apply { parentFile!!.mkdirs(); writeText("jpeg") })
        val activity = Robolectric.buildActivity(StorageDetailActivity::class.java).setup().get()
        val rows = { activity.window.decorView.findViewById<ViewGroup>(R.id.llCategory) }
        waitUntil { (rows()?.childCount ?: 0) > 0 }
        val images = (0 until rows()!!.childCount).map { rows()!!.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.tvType)!!.text == app.getString(CategoryEnum.IMAGE.text) }
        // The four bytes written above appear as "4 B".
        assertEquals("4 B", images.findViewById<TextView>(R.id.tvSize)!!.text)

        images.performClick()
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(CategoryActivity::class.java.name, opened.component!!.className)
        assertEquals(CategoryEnum.IMAGE, opened.getSerializableExtra("key_category_home"))
        assertEquals(1, opened.getIntExtra("key_filter", -1))   // the internal storage tab: its files only
    }

    @Test
    fun largeFilesScreenListsTheBigFileAndMovesTheSelectionToTheBin() {
        val big = File(primary, "Movies/movie.mp4").apply { parentFile!!.mkdirs() }
        // setLength makes the file 30 × 1024 × 1024 = 31,457,280 bytes without writing any data.
        RandomAccessFile(big, "rw").use { it.setLength(30L * 1024 * 1024) }
        TestMediaProvider.files.add(big)
        val intent = Intent(app, SelectFileCleanActivity::class.java).putExtra("TYPE_SELECT_FILE_CLEAN", CleanSelectEnum.LARGE_FILES)
        val activity = Robolectric.buildActivity(SelectFileCleanActivity::class.java, intent).setup().get()
        val fragment = activity.supportFragmentManager.fragments.flatMap { fragments(it) }.filterIsInstance<SelectFileCleanFragment>().single()
        waitUntil { fragment.adapter.itemCount == 1 }
        // Each adapter item wraps a FileCategory inside a FileCategoriesKey.
        assertEquals(listOf(big), fragment.adapter.currentList.map { ((it as app.filemanager.data.FileCategoriesKey).data as app.filemanager.data.FileCategory).file })

        // Ticking select all and then moving to the bin sends every listed file there.
        fragment.binding.rlCheckAll.performClick()
        fragment.binding.llMoveToTrash.performClick()

        var rows = emptyList<BinRoom>()
        // The DAO is read on a separate thread that is joined before the rows are checked, so the
        // main looper is never blocked by the query.
        waitUntil { thread { rows = fragment.viewModel.repository.binDao.getAllItem() }.join(); rows.isNotEmpty() }
        assertFalse(big.exists())
        // The file in the bin keeps the full 30 MiB length, so the move did not truncate it.
        assertEquals(30L * 1024 * 1024, File(rows.single().pathInBin).length())
    }

    @Test
    fun unusedAppsListsOnlyAppsWithoutUseInThirtyDaysAndUninstallAsksForThem() {
        val packages = shadowOf(app.packageManager)
        // Three installed packages; only busy will get usage stats.
        listOf("com.example.idle", "com.example.old", "com.example.busy").forEach { name ->
            packages.installPackage(PackageInfo().apply { packageName = name; applicationInfo = ApplicationInfo().apply { packageName = name } })
        }
        // The single daily entry covers the last 24 hours (86,400,000 ms) for busy, so idle and
        // old are the apps with no recent use.
        shadowOf(app.getSystemService(UsageStatsManager::class.java)).addUsageStats(UsageStatsManager.INTERVAL_DAILY,
            ShadowUsageStatsManager.UsageStatsBuilder.newBuilder().setPackageName("com.example.busy")
                .setFirstTimeStamp(System.currentTimeMillis() - 86_400_000L).setLastTimeStamp(System.currentTimeMillis()).build())
        val activity = Robolectric.buildActivity(AppUnUsedActivity::class.java).setup().get()
        val list = activity.window.decorView.findViewById<RecyclerView>(R.id.rcvApp)!!
        val shown = { (list.adapter as AppUnUsedAdapter).currentList.map { (it as MyApplicationInfo).packageName } }
        waitUntil { shown().size == 2 }
        assertEquals(setOf("com.example.idle", "com.example.old"), shown().toSet())
        val toolbar = activity.window.decorView.findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar)!!
        assertEquals(app.getString(R.string.unused_apps), toolbar.title)   // nothing is selected yet

        // A row ticked, unticked and ticked again, then "select all": each app is asked for once
        val first = list.findViewHolderForAdapterPosition(0)!!.itemView
        // Clicking three times leaves the row ticked; select all afterwards must not count it
        // twice, so the title reads 2.
        repeat(3) { first.performClick(); ShadowLooper.idleMainLooper() }
        activity.window.decorView.findViewById<View>(R.id.rlCheckAll)!!.performClick()
        ShadowLooper.idleMainLooper()
        assertEquals("2 " + app.getString(R.string.selected), toolbar.title)
        // The toolbar's back clears the selection, unticking the rows and "select all"; both are ticked again
        toolbar.children.filterIsInstance<android.widget.ImageButton>().first().performClick()
        ShadowLooper.idleMainLooper()
        val checkAll = activity.window.decorView.findViewById<android.widget.CheckBox>(R.id.checkboxAll)!!
        // This is false only if select all is unticked and no row has isSystem set.
        assertFalse(checkAll.isChecked || (list.adapter as AppUnUsedAdapter).currentList.any { (it as MyApplicationInfo).isSystem })
        assertEquals(app.getString(R.string.unused_apps), toolbar.title)
        activity.window.decorView.findViewById<View>(R.id.rlCheckAll)!!.performClick()
        ShadowLooper.idleMainLooper()
        activity.window.decorView.findViewById<View>(R.id.llUninstall)!!.performClick()

        // Drains every Intent that was started for a result, until none are left.
        val asked = generateSequence { shadowOf(activity).nextStartedActivityForResult }.toList()
        assertEquals(listOf(Intent.ACTION_DELETE, Intent.ACTION_DELETE), asked.map { it.intent.action })
        // One delete request for each shown app, with data of the form package:name.
        assertEquals(shown().map { "package:$it" }.toSet(), asked.map { it.intent.dataString }.toSet())
        val request = asked[0]

        // The system's uninstaller removes them and returns: the list reloads without them
        packages.deletePackage("com.example.idle")
        packages.deletePackage("com.example.old")
        // The result is sent for the first request only; the packages were already removed, so a
        // single reload shows the list empty.
        shadowOf(activity).receiveResult(request.intent, android.app.Activity.RESULT_OK, null)
        waitUntil { shown().isEmpty() }
        assertEquals(View.VISIBLE, activity.window.decorView.findViewById<View>(R.id.frEmpty)!!.visibility)
        assertEquals(app.getString(R.string.unused_apps), toolbar.title)
    }

    private fun openClean(): CleanActivity = Robolectric.buildActivity(CleanActivity::class.java).setup().get()

    /**
     * Measures and lays the RecyclerView out at 1000 by 5000 so that every card is bound, then
     * reads each card's title and count.
     */
    private fun cards(activity: CleanActivity, list: Int): List<Pair<String, String>> {
        val rows = activity.window.decorView.findViewById<RecyclerView>(list)!!
        rows.measure(0, 0); rows.layout(0, 0, 1000, 5000)
        return (0 until rows.adapter!!.itemCount).map {
            val card = rows.findViewHolderForAdapterPosition(it)!!.itemView
            card.findViewById<TextView>(R.id.tvTitle)!!.text.toString() to card.findViewById<TextView>(R.id.tvCount)!!.text.toString()
        }
    }

    @Test
    fun dashboardShowsTheStorageCardAndACardForEachScanThatFoundFiles() {
        val big = File(primary, "Movies/movie.mp4").apply { parentFile!!.mkdirs() }
        RandomAccessFile(big, "rw").use { it.setLength(30L * 1024 * 1024) }
        // a.txt and b.txt have the same contents, so together they form one duplicate group of
        // two.
        val first = File(primary, "Documents/a.txt").apply { parentFile!!.mkdirs(); writeText("same words") }
        val copy = File(primary, "Documents/b.txt").apply { writeText("same words") }
        // c.pdf is not added to the provider, yet it is expected on the downloads card, so that
        // card comes from the Download folder itself.
        File(primary, "Download/c.pdf").apply { parentFile!!.mkdirs(); writeText("pdf") }
        TestMediaProvider.files.addAll(listOf(big, first, copy))

        val activity = openClean()
        waitUntil { (activity.window.decorView.findViewById<RecyclerView>(R.id.rcvSelectClean)!!.adapter?.itemCount ?: 0) == 3 }

        // One storage card, for the internal volume.
        assertEquals(listOf(app.getString(R.string.internal_storage)), cards(activity, R.id.rcvStorage).map { it.first })
        // The three expected cards are duplicates with a count of 2 and large files and downloads
        // with 1 each.
        assertEquals(
            setOf(app.getString(CleanSelectEnum.DUPLICATE.getTitle()) to "2", app.getString(CleanSelectEnum.LARGE_FILES.getTitle()) to "1",
                app.getString(CleanSelectEnum.DOWNLOAD_FILES.getTitle()) to "1"),
            cards(activity, R.id.rcvSelectClean).toSet())

        // A card opens its files
        val rows = activity.window.decorView.findViewById<RecyclerView>(R.id.rcvSelectClean)!!
        // The card is found by its title, since the assertion above compared the cards as a set
        // and so did not fix their order.
        val download = cards(activity, R.id.rcvSelectClean).indexOfFirst { it.first == app.getString(CleanSelectEnum.DOWNLOAD_FILES.getTitle()) }
        rows.findViewHolderForAdapterPosition(download)!!.itemView.performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(SelectFileCleanActivity::class.java.name, started.component!!.className)
        assertEquals(CleanSelectEnum.DOWNLOAD_FILES, started.getSerializableExtra("TYPE_SELECT_FILE_CLEAN"))
    }

    @Test
    fun cleaningPlaysToTheEndAndTheCleanCardGoesAway() {
        val activity = openClean()
        val clean = activity.window.decorView.findViewById<View>(R.id.llClean)!!
        assertEquals(View.VISIBLE, clean.visibility)

        activity.window.decorView.findViewById<View>(R.id.tvClean)!!.performClick()
        val request = shadowOf(activity).nextStartedActivityForResult
        // visible() attaches the window, which the activity's animation needs.
        val cleaning = Robolectric.buildActivity(com.dorratix.filemanager.ui.cleanning.CleaningActivity::class.java, request.intent).setup().visible().get()
        // The window manager tells a shown window so on a device; Robolectric does not, and the
        // animation waits for its window
        val root = View::class.java.getMethod("getViewRootImpl").invoke(cleaning.window.decorView)
        root.javaClass.getMethod("dispatchAppVisibility", Boolean::class.java).invoke(root, true)
        val end = System.currentTimeMillis() + 20000
        // Runs the main looper in 100 ms steps for up to 20 s, until the cleaning activity
        // finishes by itself.
        while (!cleaning.isFinishing && System.currentTimeMillis() < end) { ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); Thread.sleep(5) }
        assertTrue(cleaning.isFinishing)
        assertEquals("100%", cleaning.findViewById<TextView>(R.id.tvPercent)!!.text.toString())

        // The cleaning activity's own result code is passed back to the clean screen as its
        // result.
        shadowOf(activity).receiveResult(request.intent, shadowOf(cleaning).resultCode, null)
        assertEquals(View.GONE, clean.visibility)
        // Still gone when the screen is opened again
        assertEquals(View.GONE, openClean().window.decorView.findViewById<View>(R.id.llClean)!!.visibility)
    }

    @Test
    fun grantingUsageAccessHidesThePromptAndListsUnusedApps() {
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.example.idle"; applicationInfo = ApplicationInfo().apply { packageName = "com.example.idle" } })
        val appOps = shadowOf(app.getSystemService(android.app.AppOpsManager::class.java))
        // Usage access is set to denied, which makes the screen show its prompt.
        appOps.setMode(android.app.AppOpsManager.OPSTR_GET_USAGE_STATS, android.os.Process.myUid(), app.packageName, android.app.AppOpsManager.MODE_IGNORED)
        val activity = openClean()
        val prompt = activity.window.decorView.findViewById<View>(R.id.clSearchForApp)!!
        assertEquals(View.VISIBLE, prompt.visibility)

        activity.window.decorView.findViewById<View>(R.id.tvSearchForApp)!!.performClick()
        val request = shadowOf(activity).nextStartedActivityForResult
        assertEquals(android.provider.Settings.ACTION_USAGE_ACCESS_SETTINGS, request.intent.action)
        // Access is granted before the result comes back; the result is CANCELED, so it is the
        // return itself that makes the screen check again.
        appOps.setMode(android.app.AppOpsManager.OPSTR_GET_USAGE_STATS, android.os.Process.myUid(), app.packageName, android.app.AppOpsManager.MODE_ALLOWED)
        shadowOf(activity).receiveResult(request.intent, android.app.Activity.RESULT_CANCELED, null)

        assertEquals(View.GONE, prompt.visibility)
        waitUntil { cards(activity, R.id.rcvSelectClean).any { it.first == app.getString(CleanSelectEnum.UNUSED_APP.getTitle()) } }
        // The one installed package, which has no usage stats, is counted as unused.
        assertTrue(cards(activity, R.id.rcvSelectClean).contains(app.getString(CleanSelectEnum.UNUSED_APP.getTitle()) to "1"))
    }

    /**
     * Opens the selection screen for one scan type and returns its single SelectFileCleanFragment,
     * wherever it sits among nested fragments.
     */
    private fun openSelectFileClean(type: CleanSelectEnum): SelectFileCleanFragment {
        val intent = Intent(app, SelectFileCleanActivity::class.java).putExtra("TYPE_SELECT_FILE_CLEAN", type)
        val activity = Robolectric.buildActivity(SelectFileCleanActivity::class.java, intent).setup().get()
        return activity.supportFragmentManager.fragments.flatMap { fragments(it) }.filterIsInstance<SelectFileCleanFragment>().single()
    }

    /**
     * Reads the bin rows on a separate thread and joins it, so the result is ready when the method
     * returns.
     */
    private fun binRows(fragment: SelectFileCleanFragment): List<BinRoom> {
        var rows = emptyList<BinRoom>()
        thread { rows = fragment.viewModel.repository.binDao.getAllItem() }.join()
        return rows
    }

    @Test
    @Config(shadows = [LaterCallingBackMediaScanner::class])   // the list reloads once the moved files are scanned
    fun duplicatesSelectAllKeepsTheFirstCopyOfEachGroupAndTrashesTheRest() {
        // Three copies with the same text make one group; d.txt differs and belongs to none.
        val copies = listOf("a.txt", "b.txt", "c.txt").map { File(primary, "Documents/$it").apply { parentFile!!.mkdirs(); writeText("same words") } }
        TestMediaProvider.files.addAll(copies + File(primary, "Documents/d.txt").apply { writeText("other words") })
        val fragment = openSelectFileClean(CleanSelectEnum.DUPLICATE)
        waitUntil { fragment.adapter.itemCount == 4 }   // the group's header and its three copies
        val rows = fragment.binding.rcvDuplicate
        // Position 0 is the group's header, so position 1 holds the first copy, the one select all
        // keeps.
        val original = ((fragment.adapter.currentList[1] as app.filemanager.data.FileCategoriesKey).data as app.filemanager.data.FileCategory).file

        // The hint goes for good once closed
        assertEquals(View.VISIBLE, fragment.binding.layoutSuggest.root.visibility)
        fragment.binding.layoutSuggest.imgClose.performClick()
        // Closing the hint stores false under suggest_duplicate, which keeps it hidden from then
        // on.
        assertFalse(fragment.sharePreference.getBoolean("suggest_duplicate", true))

        // A row ticks one copy, "select all" every copy but the first
        rows.findViewHolderForAdapterPosition(3)!!.itemView.performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(1, fragment.viewModel.selectedItems.size)
        fragment.binding.rlCheckAll.performClick()
        ShadowLooper.idleMainLooper()
        // Select all ticks every copy except the first one in the group.
        assertEquals(copies.filter { it != original }.toSet(), fragment.viewModel.selectedItems.map { it.file }.toSet())

        fragment.binding.llMoveToTrash.performClick()
        // Two copies were moved, so two bin rows appear.
        waitUntil { binRows(fragment).size == 2 }
        assertEquals(listOf(original), copies.filter { it.exists() })
        // Nothing is duplicated any more
        waitUntil { fragment.binding.imgEmpty.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, fragment.binding.imgEmpty.visibility)
    }

    @Test
    @Config(shadows = [LaterCallingBackMediaScanner::class])   // the list reloads once the moved files are scanned
    fun downloadsListsTheDownloadFolderAndTrashesTheTappedFile() {
        // These files are not added to the provider, so the downloads list must come from the
        // Download folder on disk.
        val pdf = File(primary, "Download/x.pdf").apply { parentFile!!.mkdirs(); writeText("pdf") }
        val zip = File(primary, "Download/y.zip").apply { writeText("zip") }
        val fragment = openSelectFileClean(CleanSelectEnum.DOWNLOAD_FILES)
        waitUntil { fragment.adapter.itemCount == 2 }
        val shown = fragment.adapter.currentList.map { ((it as app.filemanager.data.FileCategoriesKey).data as app.filemanager.data.FileCategory).file }
        assertEquals(setOf(pdf, zip), shown.toSet())

        // Rows are in the same order as the adapter's list, so the pdf's index in it is also its
        // row position.
        fragment.binding.rcvDuplicate.findViewHolderForAdapterPosition(shown.indexOf(pdf))!!.itemView.performClick()
        ShadowLooper.idleMainLooper()
        fragment.binding.llMoveToTrash.performClick()

        waitUntil { binRows(fragment).isNotEmpty() }
        assertFalse(pdf.exists())
        assertTrue(zip.exists())
        // Once the moved file has been scanned the list reloads, leaving only the zip.
        waitUntil { fragment.adapter.itemCount == 1 }
        assertEquals(1, fragment.adapter.itemCount)
    }
}
