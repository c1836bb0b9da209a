/*
 * Function object that runs the optional callback first and then, only if the manager holds a
 * loaded interstitial, shows it.
 */
package com.melrovik.max

import android.app.Activity
import app.ads2.KindedAdListener
import listeners.RevenueListener

class InterstitialShowAction(
    private val callback: (() -> Unit)?,
    private val manager: InterstitialAdManager,
    private val activity: Activity
) : () -> Unit {
    override fun invoke() {
        callback?.invoke()
        if (manager.interstitialAd != null) {
            // The static flag is set before the timeout is cancelled and showAd is called; the
            // callback has already run even when no ad was loaded.
            InterstitialAdManager.isShowingAd = true
            manager.timeoutRunnable?.let { runnable ->
                manager.timeoutHandler?.removeCallbacks(runnable)
            }
            manager.timeoutHandler = null
            manager.interstitialAd?.setListener(KindedAdListener(null, 1))
            manager.interstitialAd?.setRevenueListener(RevenueListener(27))
            manager.interstitialAd?.showAd()
        }
    }
}
