/*
 * Posts an InterstitialShowRunnable, built from the action, the owner and 1, to the main looper
 * after 200 ms. It differs from the other delayed show only by that 1.
 */
package com.dorratix.filemanager.base.fragment

import android.os.Handler
import android.os.Looper
import ads.InterstitialShowRunnable

internal class InterstitialDelayedShowAlt(
    private val action: () -> Unit,
    fragment: BaseAdsFragment,
) : () -> Unit {
    private val owner: BaseAdsFragment = fragment

    override fun invoke() {
        Handler(Looper.getMainLooper()).postDelayed(
            InterstitialShowRunnable(action, owner, 1),
            200L,
        )
    }
}
