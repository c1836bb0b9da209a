package com.melrovik.libads

import android.app.Activity
import android.os.Handler
import android.os.Looper
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import listeners.RevenueListener

/**
 * The AdMob app-open ad of the splash screen: the primary ad unit is tried first, then the
 * secondary one; a wait of more than 10 s counts as failure.
 */
class AppOpenAdSplashManager(private val activity: Activity) {
    val adUnitIdPrimary = "ca-app-pub-0000000000000000/0000000000"
    val adUnitIdSecondary = "ca-app-pub-0000000000000000/1111111111"

    private var appOpenAd: AppOpenAd? = null

    var timeoutHandler: Handler? = null
    var timeoutRunnable: Runnable? = null

    /**
     * Exactly one of onAdReady and onError runs.
     */
    fun loadAd(onAdReady: () -> Unit, onError: () -> Unit) {
        val handler = Handler(Looper.getMainLooper())
        timeoutHandler = handler
        val runnable = Runnable {
            if (timeoutHandler != null) {
                timeoutHandler = null
                onError()
            }
        }
        timeoutRunnable = runnable
        handler.postDelayed(runnable, 10_000)
        loadAd(adUnitIdPrimary, onAdReady, AppOpenSplashRequestAds3(this, onAdReady, onError))
    }

    /**
     * One request for adUnitId. Results that come after the timeout has reported are dropped.
     */
    fun loadAd(adUnitId: String, onSuccess: (() -> Unit)?, onFailure: (() -> Unit)?) {
        AppOpenAd.load(activity, adUnitId, AdRequest.Builder().build(), object : AppOpenAd.AppOpenAdLoadCallback() {
            override fun onAdLoaded(ad: AppOpenAd) {
                if (timeoutHandler == null) return
                timeoutRunnable?.let { timeoutHandler?.removeCallbacks(it) }
                timeoutHandler = null
                appOpenAd = ad
                onSuccess?.invoke()
            }

            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                if (timeoutHandler == null) return
                onFailure?.invoke()
            }
        })
    }

    /**
     * Shows the loaded ad over activity; onAdClose runs when it is closed, or at once when there is
     * no ad to show.
     */
    fun showAdIfAvailable(activity: Activity, onAdClose: () -> Unit) {
        val ad = appOpenAd
        if (ad == null || isShowingAd) {
            onAdClose()
            return
        }
        ad.fullScreenContentCallback = object : FullScreenContentCallback() {
            override fun onAdDismissedFullScreenContent() {
                appOpenAd = null
                isShowingAd = false
                onAdClose()
            }

            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                appOpenAd = null
                isShowingAd = false
                onAdClose()
            }

            override fun onAdShowedFullScreenContent() {
                isShowingAd = true
            }
        }
        ad.onPaidEventListener = RevenueListener(22)
        isShowingAd = true
        ad.show(activity)
    }

    companion object {
        @JvmField
        var isShowingAd = false
    }
}
