/*
 * Robolectric tests of the launch path and of MainActivity's start-up behavior. nextStarted
 * advances the main looper a second at a time and returns the first screen started, from either
 * the application or the activity. assertHome then builds that screen and checks that it lands on
 * the home destination. The tests cover first and later launches, bin cleanup at splash, the
 * notification permission request and the rate offer, plus exiting by back and closing the drawer
 * with back.
 */
package com.dorratix.filemanager

import android.Manifest
import android.app.Activity
import android.app.AppOpsManager
import android.content.Context
import android.content.Intent
import android.os.Process
import android.widget.ImageButton
import androidx.appcompat.widget.Toolbar
import androidx.core.view.GravityCompat
import androidx.navigation.fragment.NavHostFragment
import androidx.room.Room
import app.dialogs.RateDialog
import app.filemanager.data.BinRoom
import com.dorratix.filemanager.room.MyDatabase
import com.dorratix.filemanager.ui.home.storage.explorer.waitFor
import com.dorratix.filemanager.ui.intro.IntroActivity
import com.dorratix.filemanager.ui.language.LanguageActivity
import com.filemanager.systemfile.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class StartFlowTest {

    // A device always has its primary external storage; Robolectric starts with none.
    @Before
    fun mountExternalStorage() {
        ShadowEnvironment.addExternalDir("emulated/0")
    }

    // Lets time pass a second at a time, as on a device, so that work on other threads can answer
    // before the splash screen's 15 s fallback fires.
    private fun nextStarted(activity: Activity): Intent {
        // Twenty one-second steps reach 20 s, past the 15 s fallback, so the loop ends with a
        // started screen unless none is ever started.
        repeat(20) {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
            // Starts made through the application context are checked first, then those of the
            // activity itself.
            val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
                ?: shadowOf(activity).nextStartedActivity
            if (next != null) return next
        }
        throw AssertionError("no screen started")
    }

    private fun assertHome(intent: Intent) {
        assertEquals(MainActivity::class.java.name, intent.component!!.className)
        // The intent is used as given, so its extras reach MainActivity as they would from splash.
        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        val host = main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        assertEquals(R.id.homeFragment, host.navController.currentDestination!!.id)
    }

    @Test
    fun firstLaunchGoesThroughLanguageAndIntroToHome() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val toLanguage = nextStarted(splash)
        assertEquals(LanguageActivity::class.java.name, toLanguage.component!!.className)
        assertTrue(toLanguage.getBooleanExtra("fromSplash", false))

        val language = Robolectric.buildActivity(LanguageActivity::class.java, toLanguage).setup().get()
        // Tapping the tick confirms the language choice and moves on to the intro.
        language.binding.imgTick.performClick()
        val toIntro = nextStarted(language)
        assertEquals(IntroActivity::class.java.name, toIntro.component!!.className)

        val intro = Robolectric.buildActivity(IntroActivity::class.java, toIntro).setup().get()
        // Four taps on Next must be enough to leave the intro for home.
        repeat(4) { intro.binding.tvNext.performClick() }
        assertHome(nextStarted(intro))
    }

    @Test
    fun laterLaunchGoesStraightHome() {
        // commit writes at once, so splash reads the flag as false and treats this as a later
        // launch.
        RuntimeEnvironment.getApplication().getSharedPreferences("com.example.filemanager", Context.MODE_PRIVATE)
            .edit().putBoolean("neko_file_manager_first_open_app", false).commit()
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val next = nextStarted(splash)
        // Splash adds key_storage_home when it goes straight home.
        assertTrue(next.hasExtra("key_storage_home"))
        assertHome(next)
    }

    /**
     * Declared after the first tests but initialized at construction, before any test method runs.
     */
    private val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("com.example.filemanager", Context.MODE_PRIVATE)

    @Test
    fun splashEmptiesBinEntriesOlderThanThirtyDays() {
        val app = RuntimeEnvironment.getApplication()
        prefs.edit().putBoolean("neko_file_manager_first_open_app", false).commit()
        val bin = File(app.filesDir, "MyBin").apply { mkdirs() }
        val old = File(bin, "old.txt").apply { writeText("old") }
        val recent = File(bin, "recent.txt").apply { writeText("recent") }
        // One day is 86,400,000 milliseconds; the two rows are 31 and 29 days old, one on each
        // side of the 30-day limit.
        val day = 24 * 3600 * 1000L
        // The app's own database, as the bin left it
        val database = Room.databaseBuilder(app, MyDatabase::class.java, "file_manager_database.db").allowMainThreadQueries().build()
        database.binDao().insertItem(BinRoom("/storage/emulated/0/Download", old.path, System.currentTimeMillis() - 31 * day, false))
        database.binDao().insertItem(BinRoom("/storage/emulated/0/Download", recent.path, System.currentTimeMillis() - 29 * day, false))

        nextStarted(Robolectric.buildActivity(SplashActivity::class.java).setup().get())
        // The rows may change after the splash screen moves on, so they are re-read until fewer
        // than two remain.
        val rows = waitFor({ it.size < 2 }) { database.binDao().allItem }
        database.close()
        // Only the 29-day row stays, and the 31-day file is deleted from disk along with its row.
        assertEquals(listOf(recent.path), rows.map { it.pathInBin })
        assertFalse(old.exists())
        assertTrue(recent.exists())
    }

    @Test
    fun onlyTheFirstOpenAsksToPostNotifications() {
        val first = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The first MainActivity asks only for POST_NOTIFICATIONS; the second, in the same test,
        // asks for nothing, so the first request is remembered.
        assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), shadowOf(first).lastRequestedPermission.requestedPermissions.toList())
        val later = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertNull(shadowOf(later).lastRequestedPermission)
    }

    @Test
    fun aLaterLaunchOffersToRateAndLaterClosesTheOffer() {
        val app = RuntimeEnvironment.getApplication()
        val appOps = app.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
        // All-files access is granted before either launch.
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, Process.myUid(), app.packageName, AppOpsManager.MODE_ALLOWED)
        val fromSplash = Intent(app, MainActivity::class.java).putExtra("isShowRate", true)
        // Never on the first open
        Robolectric.buildActivity(MainActivity::class.java, fromSplash).setup()
        assertFalse(ShadowDialog.getLatestDialog() is RateDialog)

        Robolectric.buildActivity(MainActivity::class.java, fromSplash).setup()
        val rate = ShadowDialog.getLatestDialog() as RateDialog
        assertTrue(rate.isShowing)
        rate.findViewById<android.view.View>(R.id.tvLater)!!.performClick()
        assertFalse(rate.isShowing)
        // Later closes the offer without setting is_rated.
        assertFalse(prefs.getBoolean("is_rated", false))
    }

    @Test
    fun twoBackPressesWithinThreeSecondsExit() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.onBackPressedDispatcher.onBackPressed()
        assertTrue(!main.isFinishing)
        // No time passes between the presses, so the second falls within the 3 s window and
        // finishes the activity.
        main.onBackPressedDispatcher.onBackPressed()
        assertTrue(main.isFinishing)
    }

    @Test
    fun backPressesFurtherApartThanThreeSecondsDoNotExit() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.onBackPressedDispatcher.onBackPressed()
        // Four seconds is past the 3 s window, so the second press starts over instead of exiting.
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS)
        main.onBackPressedDispatcher.onBackPressed()
        assertTrue(!main.isFinishing)
    }

    @Test
    fun menuButtonOpensTheDrawerAndBackClosesItFirst() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        showWindow(main)
        val toolbar = main.findViewById<Toolbar>(R.id.toolbar)!!
        (0 until toolbar.childCount).map(toolbar::getChildAt).filterIsInstance<ImageButton>().single().performClick()
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        assertTrue(main.binding.drawerContent.isDrawerOpen(GravityCompat.START))

        main.onBackPressedDispatcher.onBackPressed()
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        // isDrawerVisible is false only once the drawer is fully closed, which happens within the
        // one-second idle.
        assertFalse(main.binding.drawerContent.isDrawerVisible(GravityCompat.START))
        // No toast means that this back press went to the drawer rather than counting toward exit.
        assertNull(ShadowToast.getLatestToast())
    }
}
