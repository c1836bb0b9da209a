package com.dorratix.filemanager

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.navigation.fragment.NavHostFragment
import com.dorratix.filemanager.ui.intro.IntroActivity
import com.dorratix.filemanager.ui.language.LanguageActivity
import com.filemanager.systemfile.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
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
        repeat(20) {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
            val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
                ?: shadowOf(activity).nextStartedActivity
            if (next != null) return next
        }
        throw AssertionError("no screen started")
    }

    private fun assertHome(intent: Intent) {
        assertEquals(MainActivity::class.java.name, intent.component!!.className)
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
        language.binding.imgTick.performClick()
        val toIntro = nextStarted(language)
        assertEquals(IntroActivity::class.java.name, toIntro.component!!.className)

        val intro = Robolectric.buildActivity(IntroActivity::class.java, toIntro).setup().get()
        repeat(4) { intro.binding.tvNext.performClick() }
        assertHome(nextStarted(intro))
    }

    @Test
    fun laterLaunchGoesStraightHome() {
        RuntimeEnvironment.getApplication().getSharedPreferences("com.example.filemanager", Context.MODE_PRIVATE)
            .edit().putBoolean("neko_file_manager_first_open_app", false).commit()
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val next = nextStarted(splash)
        assertTrue(next.hasExtra("key_storage_home"))
        assertHome(next)
    }

    @Test
    fun twoBackPressesWithinThreeSecondsExit() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.onBackPressedDispatcher.onBackPressed()
        assertTrue(!main.isFinishing)
        main.onBackPressedDispatcher.onBackPressed()
        assertTrue(main.isFinishing)
    }

    @Test
    fun backPressesFurtherApartThanThreeSecondsDoNotExit() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.onBackPressedDispatcher.onBackPressed()
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS)
        main.onBackPressedDispatcher.onBackPressed()
        assertTrue(!main.isFinishing)
    }
}
