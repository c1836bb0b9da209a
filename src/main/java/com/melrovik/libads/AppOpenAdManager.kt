package com.melrovik.libads

import android.app.Application
import android.os.Handler
import android.os.Looper
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd

/**
 * Loads the AdMob app-open ad that App shows when the process comes back to the foreground. An ad
 * is kept for at most four hours; a load that takes more than 10 s is reported as failed.
 */
class AppOpenAdManager(private val application: Application) {
    private val adUnitId = "ca-app-pub-0000000000000000/0000000000"

    var appOpenAd: AppOpenAd? = null
    private var isLoadingAd = false
    private var loadTime = 0L

    var timeoutHandler: Handler? = null
    var timeoutRunnable: Runnable? = null

    /**
     * Exactly one of onLoaded and onFailure runs: onLoaded when an ad is ready (at once if one is
     * still fresh), onFailure when the load fails, times out, or another load is under way.
     */
    fun loadAd(onLoaded: (() -> Unit)?, onFailure: (() -> Unit)?) {
        if (isAdAvailable()) {
            onLoaded?.invoke()
            return
        }
        if (isLoadingAd) {
            onFailure?.invoke()
            return
        }
        isLoadingAd = true
        val handler = Handler(Looper.getMainLooper())
        timeoutHandler = handler
        val runnable = Runnable {
            if (timeoutHandler != null) {
                timeoutHandler = null
                onFailure?.invoke()
            }
        }
        timeoutRunnable = runnable
        handler.postDelayed(runnable, 10_000)
        AppOpenAd.load(application, adUnitId, AdRequest.Builder().build(), object : AppOpenAd.AppOpenAdLoadCallback() {
            override fun onAdLoaded(ad: AppOpenAd) {
                isLoadingAd = false
                appOpenAd = ad
                loadTime = System.currentTimeMillis()
                timeoutRunnable?.let { timeoutHandler?.removeCallbacks(it) }
                // A null handler means the timeout has already reported; the ad is kept for later.
                if (timeoutHandler == null) return
                timeoutHandler = null
                AppOpenLoadAd2(onLoaded)()
            }

            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                isLoadingAd = false
                if (timeoutHandler == null) return
                AppOpenLoadAd3(this@AppOpenAdManager, onFailure)()
            }
        })
    }

    fun isAdAvailable(): Boolean =
        appOpenAd != null && System.currentTimeMillis() - loadTime < 4 * 3600 * 1000L

    companion object {
        /** True while an app-open ad, or a system screen the app opened, is in front of the app. */
        @JvmField
        var isShowingAd = false
    }
}
