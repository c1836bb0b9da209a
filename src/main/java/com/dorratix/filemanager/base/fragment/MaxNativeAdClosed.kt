package com.dorratix.filemanager.base.fragment

import app.filemanager.util.gone

internal class MaxNativeAdClosed(private val owner: BaseAdsFragment) : (Boolean) -> Unit {

    override fun invoke(completed: Boolean) {
        // The completed flag is ignored. The container is stopped first, then hidden.
        owner.maxNativeContainer?.stopLoading()
        owner.maxNativeContainer?.let { it.gone() }
    }
}
