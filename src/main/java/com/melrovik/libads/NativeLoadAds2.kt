/*
 * Defers a native ad load from the secondary unit; failure goes through a wrapper that cancels the
 * timeout first.
 */
package com.melrovik.libads

import com.google.android.gms.ads.nativead.NativeAd

internal class NativeLoadAds2(private val manager: NativeAdsManager, private val onSuccess: (NativeAd) -> Unit, private val onFailure: ((Boolean) -> Unit)?):() -> Unit {
    override fun invoke() {
        manager.loadNativeAd(manager.adUnitIdSecondary, onSuccess,
            NativeLoadAds2Callback(manager, onFailure)
        )
    }

}
