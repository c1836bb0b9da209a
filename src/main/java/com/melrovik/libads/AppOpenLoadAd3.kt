/*
 * Cancels the manager's pending timeout runnable and clears its handler, then runs the optional
 * callback.
 */
package com.melrovik.libads

internal class AppOpenLoadAd3(val manager: AppOpenAdManager, val callback: (() -> Unit)?) : () -> Unit {
    override fun invoke() {
        manager.timeoutRunnable?.let { manager.timeoutHandler?.removeCallbacks(it) }
        manager.timeoutHandler = null
        callback?.invoke()
    }
}
