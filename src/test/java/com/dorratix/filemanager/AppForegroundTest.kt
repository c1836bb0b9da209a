/*
 * Robolectric tests of what MainActivity does when the app comes back to the foreground. The setup
 * mounts external storage, reports a network with internet and registers the startup provider;
 * leave then stops home and lets the stop delay pass. One test expects the welcome back dialog, a
 * recreated MySafe folder and no ad. The other expects no new dialog after a trip to the storage
 * access screen.
 */
package com.dorratix.filemanager

import android.app.AppOpsManager
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Process
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.startup.InitializationProvider
import com.dorratix.filemanager.ui.home.HomeFragment
import com.filemanager.systemfile.R
import com.melrovik.libads.AppOpenAdManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.io.File
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class AppForegroundTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun onlineWithStorage() {
        ShadowEnvironment.addExternalDir("emulated/0")
        val manager = app.getSystemService(ConnectivityManager::class.java)!!
        // The active network gets NET_CAPABILITY_INTERNET, so code that checks for an internet
        // connection finds one.
        shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, ShadowNetworkCapabilities.newInstance()
            .also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })
        // What androidx.startup does at launch on a device (see README): ProcessLifecycleOwner starts
        Robolectric.setupContentProvider(InitializationProvider::class.java, "${app.packageName}.androidx-startup")
    }

    // Home goes to the background; the process counts as stopped 700 ms after its last activity
    private fun leave(home: ActivityController<MainActivity>) {
        home.pause().stop()
        // One second is past the 700 ms delay, so the process is treated as stopped before the
        // next start.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
    }

    @Test
    fun comingBackSaysWelcomeBackRemakesTheFoldersAndGoesOnWithoutAnAd() {
        val home = Robolectric.buildActivity(MainActivity::class.java).setup()
        // Runs the main looper for a second so that work posted during the first launch finishes
        // before leaving.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        leave(home)
        // Removed while away, so the assertion below shows that the return made it again.
        File(app.filesDir, "MySafe").deleteRecursively()

        home.restart().start().resume()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        assertEquals(app.getString(R.string.welcome_back), dialog.findViewById<TextView>(R.id.tvLoadingAds)!!.text.toString())
        assertTrue(File(app.filesDir, "MySafe").isDirectory)
        // No ad comes: the dialog goes and the user is back where they were
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        assertFalse(dialog.isShowing)
        // The activity is not finishing, so the user stays on home.
        assertFalse(home.get().isFinishing)
    }

    @Test
    fun noWelcomeBackOnReturningFromTheStorageAccessScreen() {
        val appOps = app.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
        // All-files access is reported as refused before home is built.
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, Process.myUid(), app.packageName, AppOpsManager.MODE_IGNORED)
        val home = Robolectric.buildActivity(MainActivity::class.java).setup()
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        // HomeFragment is reached as a child of the NavHostFragment, and then its llPermission
        // view is tapped.
        val fragment = (home.get().supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
            .childFragmentManager.fragments.first { it is HomeFragment } as HomeFragment
        fragment.binding.llPermission.llPermission.performClick()
        leave(home)
        val before = ShadowDialog.getLatestDialog()

        home.restart().start().resume()
        // The same latest dialog as before means the return showed none.
        assertSame(before, ShadowDialog.getLatestDialog())
        // Later returns may show it again
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        assertFalse(AppOpenAdManager.isShowingAd)
    }
}
