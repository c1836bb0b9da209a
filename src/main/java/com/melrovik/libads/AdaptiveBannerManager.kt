package com.melrovik.libads

import ads.AdsHelper
import android.app.Activity
import android.view.ViewGroup
import android.widget.FrameLayout
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import listeners.RevenueListener

/**
 * AdMob anchored adaptive banner: the primary ad unit, then the secondary one.
 */
class AdaptiveBannerManager(private val activity: Activity) {
    val adUnitIdPrimary = "ca-app-pub-0000000000000000/0000000000"
    val adUnitIdSecondary = "ca-app-pub-0000000000000000/1111111111"

    /**
     * Puts a banner in frame; callback runs when no banner can be had (ads not allowed, or both
     * units fail), so the caller can hide the frame.
     */
    fun loadBanner(frame: FrameLayout, callback: () -> Unit) {
        if (!AdsHelper.canLoadAds(activity)) {
            callback()
            return
        }
        AdaptiveBannerLoadBanner2(this, frame, { loaded ->
            if (!loaded) AdaptiveBannerLoadBanner1(this, frame, {}, callback)()
        }, null)()
    }

    /**
     * One banner request; onResult tells whether it loaded, and callback runs after a failure.
     */
    fun requestBanner(adUnitId: String, container: ViewGroup, onResult: (Boolean) -> Unit, callback: () -> Unit) {
        val adView = AdView(activity)
        adView.setAdUnitId(adUnitId)
        val metrics = activity.resources.displayMetrics
        adView.setAdSize(AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, (metrics.widthPixels / metrics.density).toInt()))
        adView.setAdListener(object : AdListener() {
            override fun onAdLoaded() {
                container.removeAllViews()
                container.addView(adView)
                onResult(true)
            }

            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                onResult(false)
                callback()
            }
        })
        adView.setOnPaidEventListener(RevenueListener(21))
        adView.loadAd(AdRequest.Builder().build())
    }
}
