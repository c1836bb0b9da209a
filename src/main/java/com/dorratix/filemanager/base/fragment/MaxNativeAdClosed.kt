/*
 * On close, stops loading in the owner's maxNativeContainer and hides it, if that container
 * exists.
 */
package com.dorratix.filemanager.base.fragment

import app.filemanager.util.FileUtils

internal class MaxNativeAdClosed(private val owner: BaseAdsFragment) : (Boolean) -> Unit {

    override fun invoke(completed: Boolean) {
        owner.maxNativeContainer?.stopLoading()
        owner.maxNativeContainer?.let { FileUtils.hideView(it) }
    }
}
