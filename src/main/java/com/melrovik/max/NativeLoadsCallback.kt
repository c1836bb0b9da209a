/*
 * Cancels the native manager's pending timeout and reports true to the optional callback, leaving
 * timeoutHandler set, unlike the interstitial version.
 */
package com.melrovik.max

class NativeLoadsCallback(
    private val manager: NativeAdManager,
    private val callback: ((Boolean) -> Unit)?
) : () -> Unit {
    override fun invoke() {
        manager.timeoutRunnable?.let { runnable ->
            manager.timeoutHandler?.removeCallbacks(runnable)
        }
        callback?.invoke(true)
    }
}
