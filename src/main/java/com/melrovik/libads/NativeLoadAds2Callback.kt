/*
 * Cancels the pending timeout runnable, leaving the handler set, then passes true to the optional
 * callback.
 */
package com.melrovik.libads

internal class NativeLoadAds2Callback(private val manager:NativeAdsManager, private val callback: ((Boolean) -> Unit)?):() -> Unit {
    override fun invoke() {
        manager.timeoutRunnable?.let { manager.timeoutHandler?.removeCallbacks(it) }
        callback?.invoke(true)
    }

}
