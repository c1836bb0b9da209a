/*
 * Packs a banner request on the manager's secondary ad unit into a no-argument function that can
 * be stored and invoked later.
 */
package com.melrovik.libads

import android.view.ViewGroup

internal class AdaptiveBannerLoadBanner1(
    private val manager: AdaptiveBannerManager,
    private val container: ViewGroup,
    private val onResult: (Boolean) -> Unit,
    private val callback: (() -> Unit)?,
) : () -> Unit {
    override fun invoke() {
        manager
            .requestBanner(manager.adUnitIdSecondary, container, onResult, AdaptiveBannerLoadBanner1Callback(callback))
    }
}
