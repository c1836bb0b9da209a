/*
 * Builds an AppLovin MAX banner view, attaches it to a FrameLayout and loads it.
 */
package com.melrovik.max

import android.app.Activity
import android.view.ViewGroup
import android.widget.FrameLayout
import app.ads2.BannerAdListener
import listeners.RevenueListener
import com.applovin.mediation.ads.MaxAdView
import com.applovin.sdk.AppLovinSdkUtils
import ads.AdsHelper

/**
 * When ads are not allowed, the callback runs at once and no view is created. Otherwise the
 * callback is wrapped and passed, along with this manager and the layout, to the BannerAdListener
 * that reacts to the load.
 */
class MaxAdaptiveBannerManager(val activity: Activity) {
    @JvmField
    var adView: MaxAdView? = null
    private val adUnitId = "YOUR_MAX_BANNER_AD_UNIT_ID"

    fun loadBanner(layout: FrameLayout?, callback: () -> Unit) {
        if (!AdsHelper.canLoadAds(activity)) {
            callback()
            return
        }
        val timeoutCallback: () -> Unit = BannerLoadCallback(callback)
        adView = MaxAdView(adUnitId, activity)
        adView!!.setListener(
            BannerAdListener(
                timeoutCallback,
                this,
                layout,
                null
            )
        )
        if (adView?.parent != null) (adView?.parent as ViewGroup).removeAllViews()
        // A null layout leaves the view detached, but it is still configured and loaded.
        layout?.addView(adView)
        // The height is 90 dp on tablets and 50 dp elsewhere, converted to pixels; at density 2.0
        // a phone gets 100 px. The width matches the parent.
        val heightPx = AppLovinSdkUtils.dpToPx(activity, if (AppLovinSdkUtils.isTablet(activity)) 90 else 50)
        val params = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, heightPx)
        adView?.layoutParams = params
        adView?.setRevenueListener(RevenueListener(25))
        adView?.loadAd()
    }
}
