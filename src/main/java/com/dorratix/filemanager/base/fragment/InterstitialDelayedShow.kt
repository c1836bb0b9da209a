/*
 * Posts an InterstitialShowRunnable, built from the action, the owner and 0, to the main looper
 * after 200 ms, so it runs on the UI thread.
 */
package com.dorratix.filemanager.base.fragment

import android.os.Handler
import android.os.Looper
import ads.InterstitialShowRunnable

internal class InterstitialDelayedShow(
    private val action: () -> Unit,
    fragment: BaseAdsFragment,
) : () -> Unit {
    private val owner: BaseAdsFragment = fragment

    override fun invoke() {
        Handler(Looper.getMainLooper()).postDelayed(
            InterstitialShowRunnable(action, owner, 0),
            200L,
        )
    }
}
