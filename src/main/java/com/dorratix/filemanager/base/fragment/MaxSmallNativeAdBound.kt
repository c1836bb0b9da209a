/*
 * Binds a non-null MAX native ad view into the owner's maxNativeSmallContainer. Nothing happens
 * when either the view or that container is null.
 */
package com.dorratix.filemanager.base.fragment

import com.applovin.mediation.nativeAds.MaxNativeAdView

internal class MaxSmallNativeAdBound(
    private val owner: BaseAdsFragment,
) : (MaxNativeAdView?) -> Unit {

    override fun invoke(nativeAdView: MaxNativeAdView?) {
        owner.maxNativeSmallContainer?.let { container ->
            if (nativeAdView != null) {
                owner.bindNativeAdView(container, nativeAdView)
            }
        }
    }
}
