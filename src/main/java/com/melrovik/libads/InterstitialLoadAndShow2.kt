/*
 * Runs the first callback unconditionally, then shows the manager's loaded interstitial if there
 * is one and runs the second callback when it ends. While the ad is up, the shared isShowingAd
 * flag is set; dismissal or a show failure clears the flag and the stored ad before the completion
 * callback. With no loaded ad, completion runs at once.
 */
package com.melrovik.libads

import android.app.Activity
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback

internal class InterstitialLoadAndShow2(val callback: (() -> Unit)?, private val manager: InterstitialSingleReqAdManager, private val activity: Activity,val callback2: (() -> Unit)?):() -> Unit {
    override fun invoke() {
        callback?.invoke()
        val callbackInterstitialLoadAndShow2Callback = InterstitialLoadAndShow2Callback(callback2)
        if (manager.interstitialAd != null) {
            InterstitialSingleReqAdManager.isShowingAd = true
            // Cancel the pending timeout before showing so it does not run while the ad is on
            // screen.
            manager.timeoutRunnable?.let { manager.timeoutHandler?.removeCallbacks(it) }
            manager.timeoutHandler = null

            // Both end paths null the ad, so a later invocation takes the else branch.
            manager.interstitialAd?.setFullScreenContentCallback(object : FullScreenContentCallback() {
                override fun onAdDismissedFullScreenContent() {
                    InterstitialSingleReqAdManager.isShowingAd = false
                    manager.interstitialAd = null
                    callbackInterstitialLoadAndShow2Callback()
                }
                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                    InterstitialSingleReqAdManager.isShowingAd = false
                    manager.interstitialAd = null
                    callbackInterstitialLoadAndShow2Callback()

                }

                override fun onAdShowedFullScreenContent() {
                    InterstitialSingleReqAdManager.isShowingAd = true

                }
            })
            // Revenue events from this ad are handed to the manager.
            manager.interstitialAd?.setOnPaidEventListener { adValue ->
                manager.onPaidEvent(adValue)
            }
            manager.interstitialAd?.show(activity)
        } else {
            callbackInterstitialLoadAndShow2Callback()
        }
    }

}
