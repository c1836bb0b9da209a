package com.dorratix.filemanager.base.fragment

import app.filemanager.util.gone

internal class MaxSmallNativeAdClosed(
    private val owner: BaseAdsFragment,
) : (Boolean) -> Unit {

    override fun invoke(completed: Boolean) {
        // The completed flag is ignored. The small container is stopped first, then hidden.
        owner.maxNativeSmallContainer?.stopLoading()
        owner.maxNativeSmallContainer?.let { it.gone() }
    }
}
