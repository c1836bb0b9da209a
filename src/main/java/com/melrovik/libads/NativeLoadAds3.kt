/*
 * Defers a native ad load from the primary unit; failure goes through a wrapper that cancels the
 * timeout first.
 */
package com.melrovik.libads

import com.google.android.gms.ads.nativead.NativeAd

internal class NativeLoadAds3(private val manager: NativeAdsManager, private val onSuccess: (NativeAd) -> Unit, private val onFailure: ((Boolean) -> Unit)?):() -> Unit {
    override fun invoke() {
        manager.loadNativeAd(manager.adUnitIdPrimary, onSuccess,
            NativeLoadAds3Callback(manager, onFailure)
        )
    }

}
