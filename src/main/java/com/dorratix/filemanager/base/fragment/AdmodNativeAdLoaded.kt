/*
 * Callback that takes a loaded NativeAd, stops the owner's native view loading, binds the ad to it
 * and makes it visible.
 */
package com.dorratix.filemanager.base.fragment

import android.view.View
import com.google.android.gms.ads.nativead.NativeAd

internal class AdmodNativeAdLoaded(
    private val owner: BaseAdsFragment,
) : (NativeAd) -> Unit {

    override fun invoke(nativeAd: NativeAd) {
        owner.admobNativeView?.apply {
            stopLoading()
            setNativeAd(nativeAd)
            visibility = View.VISIBLE
        }
    }
}
