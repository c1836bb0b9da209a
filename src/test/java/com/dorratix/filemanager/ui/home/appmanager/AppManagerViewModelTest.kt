package com.dorratix.filemanager.ui.home.appmanager

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import androidx.lifecycle.viewModelScope
import androidx.room.Room
import app.filemanager.data.AppAndFileKey
import app.filemanager.data.MyApplicationInfo
import com.dorratix.filemanager.repository.CategoryRepository
import com.dorratix.filemanager.room.MyDatabase
import kotlinx.coroutines.Job
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class AppManagerViewModelTest {

    @Test
    fun installedAppIsListedAsUserApp() {
        val context = RuntimeEnvironment.getApplication()
        shadowOf(context.packageManager).installPackage(PackageInfo().apply {
            packageName = "com.example.notes"
            applicationInfo = ApplicationInfo().apply {
                packageName = "com.example.notes"
                sourceDir = "/data/app/com.example.notes/base.apk"
            }
        })
        // Only apps a launcher can open are listed.
        val main = ComponentName("com.example.notes", "com.example.notes.Main")
        shadowOf(context.packageManager).addActivityIfNotPresent(main)
        shadowOf(context.packageManager).addIntentFilterForActivity(main, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
        val database = Room.inMemoryDatabaseBuilder(context, MyDatabase::class.java).allowMainThreadQueries().build()

        val viewModel = AppManagerViewModel(CategoryRepository(context, database.binDao(), database.safeFolderDao(), database.favoriteDao()))
        while (viewModel.viewModelScope.coroutineContext[Job]!!.children.any { it.isActive }) { ShadowLooper.idleMainLooper(); Thread.sleep(5) }
        ShadowLooper.idleMainLooper()

        val userApps = viewModel.groupsLiveData.value!![0].appList.map { ((it as AppAndFileKey).data as MyApplicationInfo).packageName }
        assertTrue(userApps.contains("com.example.notes"))
        database.close()
    }
}
