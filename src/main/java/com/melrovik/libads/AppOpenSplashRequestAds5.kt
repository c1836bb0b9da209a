/*
 * Defers loading a splash app-open ad from the primary unit; failure cancels the manager's timeout
 * before calling onFailure.
 */
package com.melrovik.libads

internal class AppOpenSplashRequestAds5 (private val manager: AppOpenAdSplashManager,
                                         private val onSuccess: (() -> Unit)?,
                                         private val onFailure: (() -> Unit)?):() -> Unit {
    override fun invoke() {
        manager.loadAd(manager.adUnitIdPrimary, AppOpenSplashRequestAds5Success(onSuccess), AppOpenSplashRequestAds5Failure(manager,onFailure))
    }

}
