/*
 * Robolectric tests for ad managers when no ad fills. Setup builds an activity and gives the
 * active network the INTERNET capability, so the managers treat the device as online. The
 * interstitial test checks that the continue callback runs exactly once and is not run again by
 * the load timeout. The banner test checks that the hide callback runs once and that no view is
 * added to the frame.
 */
package com.melrovik.libads

import android.app.Activity
import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.widget.FrameLayout
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class InterstitialSingleReqAdManagerTest {
    private lateinit var activity: Activity

    @Before
    fun online() {
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val cm = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val caps = ShadowNetworkCapabilities.newInstance()
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        // The capability is attached to whichever network the manager reports as active.
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
    }

    @Test
    fun unfilledInterstitialGoesOnOnce() {
        var shown = 0
        var continued = 0
        InterstitialSingleReqAdManager(activity).loadAndShow(activity, { shown++ }, { continued++ })
        // Runs the tasks posted so far, where the unfilled load ends and the continue callback
        // runs.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(0, shown)
        assertEquals(1, continued)
        // The load timeout must not continue a second time.
        ShadowLooper.idleMainLooper(20, TimeUnit.SECONDS)
        assertEquals(1, continued)
        // The shared loading flag must be cleared so a later request can start.
        assertEquals(false, InterstitialSingleReqAdManager.isLoadingAd)
    }

    @Test
    fun unfilledBannerAsksToHideItsFrameOnce() {
        var hidden = 0
        val frame = FrameLayout(activity)
        AdaptiveBannerManager(activity).loadBanner(frame) { hidden++ }
        // Advances the main looper by 20 seconds of simulated time, so delayed tasks such as load
        // timeouts run.
        ShadowLooper.idleMainLooper(20, TimeUnit.SECONDS)
        assertEquals(1, hidden)
        assertEquals(0, frame.childCount)
    }
}
