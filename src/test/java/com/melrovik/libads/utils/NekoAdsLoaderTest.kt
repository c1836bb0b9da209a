/*
 * Checks that NekoAdsLoader runs its callbacks exactly once when no consent form or ad is
 * available under Robolectric. onNekoAdsLoaded, given a fresh AdsConsentManager, must run its
 * callback and leave ads enabled in AdsPreferences. showAd must call its done callback and leave
 * adState not showing.
 */
package com.melrovik.libads.utils

import android.app.Application
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import app.ads.AdsConsentManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import prefs.AdsPreferences

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NekoAdsLoaderTest {

    @Test
    fun consentFlowWithoutFormRunsTheWaitingCallback() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val loader = NekoAdsLoader(activity.application)
        // The consent manager is assigned by hand before onNekoAdsLoaded uses it.
        loader.googleMobileAdsConsentManager = AdsConsentManager(activity.application)
        var calls = 0
        loader.onNekoAdsLoaded(activity) { calls++ }
        // Callbacks may be posted to the main thread, so the looper is drained before counting.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, calls)
        assertTrue(AdsPreferences(activity).isAdsEnabled())
    }

    @Test
    fun interstitialThatCannotShowStillRunsOnDone() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val loader = NekoAdsLoader(activity.application)
        var done = 0
        loader.showAd(activity) { done++ }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, done)
        assertFalse(loader.adState.showing)
    }
}
