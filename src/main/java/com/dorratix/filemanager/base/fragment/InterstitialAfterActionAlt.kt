/*
 * Runs the action first and only then hides the owner's loading dialog, when that dialog is not
 * null.
 */
package com.dorratix.filemanager.base.fragment


internal class InterstitialAfterActionAlt(
    private val action: () -> Unit,
    fragment: BaseAdsFragment,
) : () -> Unit {
    private val owner: BaseAdsFragment = fragment

    override fun invoke() {
        action.invoke()
        owner.loadingDialog?.hide()
    }
}
