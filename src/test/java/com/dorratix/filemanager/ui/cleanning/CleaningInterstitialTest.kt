/*
 * Runs CleaningActivity to its end under Robolectric, with the active network reporting internet
 * and no app-open ad marked as showing. It then checks that the activity finishes with RESULT_OK
 * and leaves no dialog showing. The second test first stores def_network 2 in the AdsConfigUtils
 * preferences.
 */
package com.dorratix.filemanager.ui.cleanning

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.dorratix.filemanager.showWindow
import com.melrovik.libads.AppOpenAdManager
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.util.concurrent.TimeUnit

// The interstitial the cleaning screen asks for before it closes: with no ad to show it closes anyway
@RunWith(RobolectricTestRunner::class)
class CleaningInterstitialTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun onlineWithNothingInFront() {
        // The flag is static and can be left true by another test.
        AppOpenAdManager.isShowingAd = false
        val manager = app.getSystemService(ConnectivityManager::class.java)!!
        // Gives the active network an INTERNET capability so the ad code sees the device as
        // online.
        shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, ShadowNetworkCapabilities.newInstance()
            .also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })
    }

    // Lets the cleaning animation, the count and the ad run their course
    private fun cleanToTheEnd(): Activity {
        val cleaning = Robolectric.buildActivity(CleaningActivity::class.java).setup().get()
        showWindow(cleaning)
        // Up to 60 steps of 500 ms, which is 30 seconds of looper time, with no further advance
        // once the activity is finishing.
        repeat(60) {
            if (!cleaning.isFinishing) ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS)
        }
        return cleaning
    }

    private fun assertClosedDone(cleaning: Activity) {
        assertTrue(cleaning.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(cleaning).resultCode)
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun admobInterstitialWithoutFillStillClosesTheCleaning() {
        assertClosedDone(cleanToTheEnd())
    }

    @Test
    fun maxInterstitialWithoutFillStillClosesTheCleaning() {
        // commit writes synchronously, so the value is stored before the activity is built.
        app.getSharedPreferences("AdsConfigUtils", Context.MODE_PRIVATE).edit().putInt("def_network", 2).commit()
        assertClosedDone(cleanToTheEnd())
    }
}
