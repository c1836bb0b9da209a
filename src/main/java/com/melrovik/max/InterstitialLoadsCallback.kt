/*
 * Cancels the interstitial manager's pending timeout runnable, clears its handler and then runs
 * the optional callback.
 */
package com.melrovik.max

class InterstitialLoadsCallback(
    private val manager: InterstitialAdManager,
    private val callback: (() -> Unit)?
) : () -> Unit {
    override fun invoke() {
        manager.timeoutRunnable?.let { runnable ->
            manager.timeoutHandler?.removeCallbacks(runnable)
        }
        manager.timeoutHandler = null
        callback?.invoke()
    }
}
