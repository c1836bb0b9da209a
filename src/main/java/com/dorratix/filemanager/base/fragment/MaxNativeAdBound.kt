/*
 * Binds a delivered MAX native ad view into the owner's maxNativeContainer. A null view or a
 * missing container leaves everything unchanged.
 */
package com.dorratix.filemanager.base.fragment

import com.applovin.mediation.nativeAds.MaxNativeAdView

internal class MaxNativeAdBound(private val owner: BaseAdsFragment) : (MaxNativeAdView?) -> Unit {

    override fun invoke(nativeAdView: MaxNativeAdView?) {
        owner.maxNativeContainer?.let { container ->
            if (nativeAdView != null) {
                owner.bindNativeAdView(container, nativeAdView)
            }
        }
    }
}
