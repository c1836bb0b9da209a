/*
 * Defers an interstitial load from the primary unit; onSuccess passes straight through, while
 * failure cancels the timeout first.
 */
package com.melrovik.libads

internal class InterstitialLoadAds3(private val manager: InterstitialSingleReqAdManager, private val onSuccess: (() -> Unit)?, private val onFailure: (() -> Unit)?):() -> Unit {
    override fun invoke() {
        manager.loadAd(manager.adUnitIdPrimary, onSuccess,InterstitialLoadAds3Callback(manager,onFailure))
    }

}
