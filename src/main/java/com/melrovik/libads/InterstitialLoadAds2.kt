/*
 * Defers an interstitial load from the secondary unit; onSuccess passes straight through, while
 * failure cancels the timeout first.
 */
package com.melrovik.libads

internal class InterstitialLoadAds2(private val manager: InterstitialSingleReqAdManager, private val onSuccess: (() -> Unit)?, private val onFailure: (() -> Unit)?):() -> Unit {
    override fun invoke() {
        manager.loadAd(manager.adUnitIdSecondary, onSuccess,InterstitialLoadAds2Callback(manager,onFailure))
    }

}
