/*
 * Packs a banner request on the manager's primary ad unit into a no-argument function that can be
 * stored and invoked later.
 */
package com.melrovik.libads

import android.view.ViewGroup

internal class AdaptiveBannerLoadBanner2(
    private val manager: AdaptiveBannerManager,
    private val container: ViewGroup,
    private val onResult: (Boolean) -> Unit,
    private val callback: (() -> Unit)?,
) : () -> Unit {
    override fun invoke() {
        manager
            .requestBanner(manager.adUnitIdPrimary, container, onResult, AdaptiveBannerLoadBanner2Callback(callback))
    }
}
