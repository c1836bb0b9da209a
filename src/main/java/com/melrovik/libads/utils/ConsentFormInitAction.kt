/*
 * Function object that initializes Google Mobile Ads and AppLovin, runs the given callback and
 * then sets adsAllowed to false on the loader's consent manager.
 */
package com.melrovik.libads.utils

import ads.InitListener
import listeners.RevenueListener
import com.applovin.sdk.AppLovinSdk
import com.google.android.gms.ads.MobileAds

class ConsentFormInitAction(
    private val loader: NekoAdsLoader,
    private val onConsentDone: () -> Unit
) : () -> Unit {

    override fun invoke() {
        MobileAds.initialize(loader.application, InitListener(0))
        // The mediation provider is set before initializeSdk, so it is in place when AppLovin
        // initializes.
        AppLovinSdk.getInstance(loader.application).mediationProvider =
            "max"
        AppLovinSdk.getInstance(loader.application)
            .initializeSdk(RevenueListener(24))
        onConsentDone()
        loader.googleMobileAdsConsentManager.adsAllowed = false
    }
}
