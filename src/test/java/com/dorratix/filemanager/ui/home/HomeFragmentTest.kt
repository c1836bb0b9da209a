package com.dorratix.filemanager.ui.home

import android.app.AppOpsManager
import android.content.Context
import android.content.Intent
import android.os.Process
import android.view.View
import android.widget.FrameLayout
import androidx.navigation.fragment.NavHostFragment
import com.dorratix.filemanager.MainActivity
import com.dorratix.filemanager.base.activities.BaseStorageActivity
import com.dorratix.filemanager.enums.CategoryEnum
import com.dorratix.filemanager.model.StorageHome
import com.dorratix.filemanager.utils.file.LStorageVolume
import com.filemanager.systemfile.R
import holders.StorageHomeAdapter
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class HomeFragmentTest {

    // A device always has its primary external storage; Robolectric starts with none.
    @Before
    fun mountExternalStorage() {
        ShadowEnvironment.addExternalDir("emulated/0")
    }

    private fun setAllFilesAccess(mode: Int) {
        val app = RuntimeEnvironment.getApplication()
        val appOps = app.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, Process.myUid(), app.packageName, mode)
    }

    private fun startHome(intent: Intent): Pair<MainActivity, HomeFragment> {
        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        ShadowLooper.idleMainLooper()
        val host = main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        return main to host.childFragmentManager.fragments.first { it is HomeFragment } as HomeFragment
    }

    @Test
    fun homeShowsACardPerVolumeAndTheTilesAndACardOpensTheExplorer() {
        setAllFilesAccess(AppOpsManager.MODE_IGNORED)
        val volumes = arrayListOf(
            StorageHome(10L, 100L, LStorageVolume.Type.INTERNAL, ArrayList<Any>(), "/storage/emulated/0"),
            StorageHome(5L, 50L, LStorageVolume.Type.EXTERNAL, ArrayList<Any>(), "/storage/1A2B-3C4D"),
        )
        val intent = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java)
            .putParcelableArrayListExtra("key_storage_home", volumes)
        val (main, home) = startHome(intent)

        val storage = home.binding.rcvStorage.adapter as StorageHomeAdapter
        assertEquals(2, storage.itemCount)
        assertEquals(7, home.binding.rcvCategory.adapter!!.itemCount)
        // Without storage access the permission panel replaces the home content.
        assertEquals(View.VISIBLE, home.binding.llPermission.root.visibility)
        assertEquals(View.GONE, home.binding.layoutHome.visibility)

        val holder = storage.createViewHolder(FrameLayout(main), 0)
        storage.bindViewHolder(holder, 1)
        holder.itemView.performClick()
        val opened = generateSequence { shadowOf(main).nextStartedActivity }
            .first { it.component?.className == BaseStorageActivity::class.java.name }
        assertEquals("/storage/1A2B-3C4D", opened.getStringExtra("key_path"))
        assertEquals(CategoryEnum.EXPLORER, opened.getSerializableExtra("type"))
    }

    @Test
    fun withAllFilesAccessThePermissionPanelIsHidden() {
        setAllFilesAccess(AppOpsManager.MODE_ALLOWED)
        val (_, home) = startHome(Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java))
        assertEquals(View.GONE, home.binding.llPermission.root.visibility)
        assertEquals(View.VISIBLE, home.binding.layoutHome.visibility)
    }

    @Test
    fun hidingTheSafeFolderCardIsRemembered() {
        setAllFilesAccess(AppOpsManager.MODE_ALLOWED)
        val (_, home) = startHome(Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java))
        home.binding.tvShowSafe.performClick()
        assertEquals(View.GONE, home.binding.llSafeFolder.visibility)
        val (_, again) = startHome(Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java))
        assertEquals(View.GONE, again.binding.llSafeFolder.visibility)
    }
}
