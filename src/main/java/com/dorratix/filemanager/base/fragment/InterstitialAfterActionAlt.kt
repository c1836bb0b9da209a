package com.dorratix.filemanager.base.fragment

import com.dorratix.filemanager.ui.cleanning.CleaningFragment

internal class InterstitialAfterActionAlt(
    private val action: () -> Unit,
    fragment: CleaningFragment,
) : () -> Unit {
    private val owner: BaseAdsFragment = fragment

    override fun invoke() {
        // The action runs before the loading helper is hidden. If it throws, the helper stays
        // visible.
        action.invoke()
        owner.adLoadingHelper?.hide()
    }
}
