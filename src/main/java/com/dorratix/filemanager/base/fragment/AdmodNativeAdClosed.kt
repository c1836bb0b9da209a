/*
 * Callback for when the AdMob native ad closes: it stops the owner's native view loading and then
 * hides it.
 */
package com.dorratix.filemanager.base.fragment

import app.filemanager.util.FileUtils

internal class AdmodNativeAdClosed(
    private val owner: BaseAdsFragment,
) : (Boolean) -> Unit {

    override fun invoke(completed: Boolean) {
        owner.admobNativeView?.apply {
            stopLoading()
        }
        owner.admobNativeView?.let { FileUtils.hideView(it) }
    }
}
