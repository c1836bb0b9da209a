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
import com.dorratix.filemanager.enums.CleanSelectEnum
import com.dorratix.filemanager.ui.clean.appunused.AppUnUsedActivity
import com.dorratix.filemanager.ui.clean.appunused.AppUnUsedAdapter
import com.dorratix.filemanager.ui.clean.selectfile.SelectFileCleanActivity
import com.dorratix.filemanager.ui.clean.selectfile.SelectFileCleanFragment
import com.dorratix.filemanager.ui.clean.storagedetail.StorageDetailActivity
import com.filemanager.systemfile.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
        primary = app.getExternalFilesDirs(null)[0].parentFile!!.parentFile!!.parentFile!!
        ShadowEnvironment.setExternalStorageState(primary, Environment.MEDIA_MOUNTED)
        TestMediaProvider.files.clear()
        Robolectric.setupContentProvider(TestMediaProvider::class.java, "media")
    }

    private fun waitUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!done() && System.currentTimeMillis() < end) { ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS); Thread.sleep(20) }
    }

    private fun fragments(f: Fragment): List<Fragment> = listOf(f) + f.childFragmentManager.fragments.flatMap { fragments(it) }

    @Test
    fun storageDetailShowsTheInternalVolumeWithItsTotalAndCategoryRows() {
        val activity = Robolectric.buildActivity(StorageDetailActivity::class.java).setup().get()
        waitUntil { activity.window.decorView.findViewById<TextView>(R.id.tvTotal)?.text?.isNotEmpty() == true }

        assertTrue(activity.window.decorView.findViewById<TextView>(R.id.tvTotal)!!.text.endsWith(app.getString(R.string.internal_storage)))
        assertTrue(activity.window.decorView.findViewById<ViewGroup>(R.id.llCategory)!!.childCount > 0)
    }

    @Test
    fun largeFilesScreenListsTheBigFileAndMovesTheSelectionToTheBin() {
        val big = File(primary, "Movies/movie.mp4").apply { parentFile!!.mkdirs() }
        RandomAccessFile(big, "rw").use { it.setLength(30L * 1024 * 1024) }
        TestMediaProvider.files.add(big)
        val intent = Intent(app, SelectFileCleanActivity::class.java).putExtra("TYPE_SELECT_FILE_CLEAN", CleanSelectEnum.LARGE_FILES)
        val activity = Robolectric.buildActivity(SelectFileCleanActivity::class.java, intent).setup().get()
        val fragment = activity.supportFragmentManager.fragments.flatMap { fragments(it) }.filterIsInstance<SelectFileCleanFragment>().single()
        waitUntil { fragment.viewModel.getCurrentLiveData().value?.isNotEmpty() == true }
        assertEquals(listOf(big.path), fragment.viewModel.getCurrentLiveData().value!!.map { it.file.path })

        fragment.binding.rlCheckAll.performClick()
        fragment.binding.llMoveToTrash.performClick()

        var rows = emptyList<BinRoom>()
        waitUntil { thread { rows = fragment.viewModel.repository.binDao.getAllItem() }.join(); rows.isNotEmpty() }
        assertFalse(big.exists())
        assertEquals(30L * 1024 * 1024, File(rows.single().pathInBin).length())
    }

    @Test
    fun unusedAppsListsOnlyAppsWithoutUseInThirtyDaysAndUninstallAsksForThem() {
        val packages = shadowOf(app.packageManager)
        listOf("com.example.idle", "com.example.busy").forEach { name ->
            packages.installPackage(PackageInfo().apply { packageName = name; applicationInfo = ApplicationInfo().apply { packageName = name } })
        }
        shadowOf(app.getSystemService(UsageStatsManager::class.java)).addUsageStats(UsageStatsManager.INTERVAL_DAILY,
            ShadowUsageStatsManager.UsageStatsBuilder.newBuilder().setPackageName("com.example.busy")
                .setFirstTimeStamp(System.currentTimeMillis() - 86_400_000L).setLastTimeStamp(System.currentTimeMillis()).build())
        val activity = Robolectric.buildActivity(AppUnUsedActivity::class.java).setup().get()
        val list = activity.window.decorView.findViewById<RecyclerView>(R.id.rcvApp)!!
        val shown = { (list.adapter as AppUnUsedAdapter).currentList.map { (it as MyApplicationInfo).packageName } }
        waitUntil { shown().isNotEmpty() }
        assertEquals(listOf("com.example.idle"), shown())

        activity.window.decorView.findViewById<View>(R.id.rlCheckAll)!!.performClick()
        ShadowLooper.idleMainLooper()
        activity.window.decorView.findViewById<View>(R.id.llUninstall)!!.performClick()

        val uninstall = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_DELETE, uninstall.action)
        assertEquals("package:com.example.idle", uninstall.dataString)
    }
}
