/*
 * Stops loading in the owner's maxNativeSmallContainer and hides it. Does nothing when that
 * container is null.
 */
package com.dorratix.filemanager.base.fragment

import app.filemanager.util.FileUtils

internal class MaxSmallNativeAdClosed(
    private val owner: BaseAdsFragment,
) : (Boolean) -> Unit {

    override fun invoke(completed: Boolean) {
        owner.maxNativeSmallContainer?.stopLoading()
        owner.maxNativeSmallContainer?.let { FileUtils.hideView(it) }
    }
}
