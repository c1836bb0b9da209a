package com.melrovik.libads

internal class NativeLoadAds3(private val manager: NativeAdsManager, private val onSuccess: (Boolean) -> Unit, private val onFailure: ((Boolean) -> Unit)?):() -> Unit {
    override fun invoke() {
        // Primary ad unit; onSuccess is passed unwrapped, while failure goes through the
        // cancelling wrapper.
        manager.loadNativeAd(manager.adUnitIdPrimary, onSuccess,
            NativeLoadAds3Callback(manager, onFailure)
        )
    }

}
