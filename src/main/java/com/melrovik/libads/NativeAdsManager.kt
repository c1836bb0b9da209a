/*
 * Loads one AdMob native ad for a caller within a 15 s limit. loadAds checks that ads may be
 * loaded, arms the timeout on the main looper and sends the first request through loadNativeAd,
 * with a NativeLoadAds2 wrapper as its failure path. timeoutHandler, timeoutRunnable and timedOut
 * are shared between the timeout and the load callbacks. A delivered ad cancels the timeout, and
 * once the timeout has fired a late ad is destroyed instead of delivered.
 */
package com.melrovik.libads

import ads.AdsHelper
import android.content.Context
import android.os.Handler
import android.os.Looper
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAd

/**
 * AdMob native ad of a screen: the first ad unit, then the second one, within 15 s.
 */
class NativeAdsManager(private val context: Context, admobNativeId: String, admobNativeIdSmall: String) {
    val adUnitIdPrimary = admobNativeId
    val adUnitIdSecondary = admobNativeIdSmall

    var timeoutHandler: Handler? = null
    var timeoutRunnable: Runnable? = null
    private var timedOut = false

    /**
     * onAdLoaded gets the loaded ad; onAdFailed(true) runs when ads can't be loaded, both units
     * fail, or the wait times out.
     */
    fun loadAds(onAdLoaded: (NativeAd) -> Unit, onAdFailed: ((Boolean) -> Unit)?) {
        if (!AdsHelper.canLoadAds(context)) {
            onAdFailed?.invoke(true)
            return
        }
        val handler = Handler(Looper.getMainLooper())
        timeoutHandler = handler
        // This is reset so that a timeout left over from an earlier call does not make this call
        // drop its ad.
        timedOut = false
        val runnable = Runnable {
            timedOut = true
            onAdFailed?.invoke(true)
        }
        timeoutRunnable = runnable
        handler.postDelayed(runnable, 15_000)
        loadNativeAd(adUnitIdPrimary, onAdLoaded, NativeLoadAds2(this, onAdLoaded, onAdFailed))
    }

    fun loadNativeAd(adUnitId: String, onSuccess: (NativeAd) -> Unit, onFailure: () -> Unit) {
        AdLoader.Builder(context, adUnitId)
            .forNativeAd { nativeAd ->
                if (timedOut) {
                    // The ad is released here because onSuccess will never receive it.
                    nativeAd.destroy()
                    return@forNativeAd
                }
                timeoutRunnable?.let { timeoutHandler?.removeCallbacks(it) }
                onSuccess(nativeAd)
            }
            .withAdListener(object : AdListener() {
                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    onFailure()
                }
            })
            .build()
            .loadAd(AdRequest.Builder().build())
    }
}
