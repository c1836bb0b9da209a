package com.melrovik.libads

import ads.AdsHelper
import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import listeners.RevenueListener

/**
 * AdMob interstitial loaded for one show: the primary ad unit, then the secondary one, within 15 s.
 */
class InterstitialSingleReqAdManager(private val context: Context) {
    val adUnitIdPrimary = "ca-app-pub-0000000000000000/0000000000"
    val adUnitIdSecondary = "ca-app-pub-0000000000000000/1111111111"

    var interstitialAd: InterstitialAd? = null

    var timeoutHandler: Handler? = null
    var timeoutRunnable: Runnable? = null

    /**
     * Loads and shows an interstitial over activity. callback runs just before the ad opens;
     * callback2 runs when the ad is over, or instead of it when no ad can be shown (ads not
     * allowed, another interstitial busy, load failed or timed out).
     */
    fun loadAndShow(activity: Activity, callback: (() -> Unit)?, callback2: (() -> Unit)?) {
        if (!AdsHelper.canLoadAds(activity) || isLoadingAd || isShowingAd) {
            callback2?.invoke()
            return
        }
        val handler = Handler(Looper.getMainLooper())
        timeoutHandler = handler
        val runnable = Runnable {
            if (timeoutHandler != null) {
                timeoutHandler = null
                callback2?.invoke()
            }
        }
        timeoutRunnable = runnable
        handler.postDelayed(runnable, 15_000)
        val show = InterstitialLoadAndShow2(callback, this, activity, callback2)
        loadAd(adUnitIdPrimary, show, InterstitialLoadAds2(this, show, callback2))
    }

    /**
     * One request for adUnitId. Results that come after the timeout has reported are not passed on.
     */
    fun loadAd(adUnitId: String, onSuccess: (() -> Unit)?, onFailure: (() -> Unit)?) {
        isLoadingAd = true
        InterstitialAd.load(context, adUnitId, AdRequest.Builder().build(), object : InterstitialAdLoadCallback() {
            override fun onAdLoaded(ad: InterstitialAd) {
                isLoadingAd = false
                interstitialAd = ad
                if (timeoutHandler != null) onSuccess?.invoke()
            }

            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                isLoadingAd = false
                interstitialAd = null
                if (timeoutHandler != null) onFailure?.invoke()
            }
        })
    }

    fun onPaidEvent(adValue: AdValue) {
        RevenueListener(23).onPaidEvent(adValue)
    }

    companion object {
        @JvmField
        var isShowingAd = false

        @JvmField
        var isLoadingAd = false
    }
}
