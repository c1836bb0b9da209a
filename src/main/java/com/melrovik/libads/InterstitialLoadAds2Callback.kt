/*
 * Failure path: cancels the manager's pending timeout, clears its handler, then calls the optional
 * failure callback.
 */
package com.melrovik.libads

internal class InterstitialLoadAds2Callback(val manager: InterstitialSingleReqAdManager, val callback: (() -> Unit)?):() -> Unit {
    override fun invoke() {
        manager.timeoutRunnable?.let { manager.timeoutHandler?.removeCallbacks(it) }
        manager.timeoutHandler = null
        callback?.invoke()
    }

}
