/*
 * Failure handler for the primary-unit splash load: removes the pending timeout runnable and drops
 * the handler before calling back.
 */
package com.melrovik.libads

internal class AppOpenSplashRequestAds5Failure (val manager: AppOpenAdSplashManager,
                                                val callback: (() -> Unit)?):() -> Unit {
    override fun invoke() {
        manager.timeoutRunnable?.let { manager.timeoutHandler?.removeCallbacks(it) }
        manager.timeoutHandler = null
        callback?.invoke()
    }

}
