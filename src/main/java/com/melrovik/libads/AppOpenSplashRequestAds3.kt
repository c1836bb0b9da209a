/*
 * Defers loading a splash app-open ad from the secondary unit; failure cancels the manager's
 * timeout before calling onFailure.
 */
package com.melrovik.libads

internal class AppOpenSplashRequestAds3 (private val manager: AppOpenAdSplashManager,
                                         private val onSuccess: (() -> Unit)?,
                                         private val onFailure: (() -> Unit)?):() -> Unit {
    override fun invoke() {
        manager.loadAd(manager.adUnitIdSecondary, AppOpenSplashRequestAds3Success(onSuccess), AppOpenSplashRequestAds3Failure(manager,onFailure))
    }

}
