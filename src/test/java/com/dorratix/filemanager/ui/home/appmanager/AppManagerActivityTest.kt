package com.dorratix.filemanager.ui.home.appmanager

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import androidx.recyclerview.widget.RecyclerView
import app.filemanager.data.AppAndFileKey
import app.filemanager.data.MyApplicationInfo
import app.manager.ui.AppListAdapter
import com.dorratix.filemanager.enums.CategoryEnum
import com.filemanager.systemfile.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class AppManagerActivityTest {

    @Test
    fun installedAppsTabListsAUserAppAndTappingItOpensIt() {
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

        // Opened as the home tile opens it
        val intent = Intent(context, AppManagerActivity::class.java).putExtra("key_category_home", CategoryEnum.APP)
        val activity = Robolectric.buildActivity(AppManagerActivity::class.java, intent).setup().get()
        val rows = { activity.window.decorView.findViewById<RecyclerView>(R.id.rcvFile) }
        val end = System.currentTimeMillis() + 5000
        while ((rows()?.adapter?.itemCount ?: 0) == 0 && System.currentTimeMillis() < end) { ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS); Thread.sleep(20) }
        val apps = (rows()!!.adapter as AppListAdapter).currentList.map { ((it as AppAndFileKey).data as MyApplicationInfo).packageName }
        assertTrue(apps.toString(), apps.contains("com.example.notes"))

        rows()!!.findViewHolderForAdapterPosition(apps.indexOf("com.example.notes"))!!.itemView.performClick()
        assertEquals(main, shadowOf(activity).nextStartedActivity.component)
    }
}
