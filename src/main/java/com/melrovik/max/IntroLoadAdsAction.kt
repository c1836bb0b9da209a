/*
 * Function object that, when run, cancels the manager's pending load timeout and signals success
 * through the callback.
 */
package com.melrovik.max

internal class IntroLoadAdsAction(
    private val introManager: NativeAdManager,
    private val callback: ((Boolean) -> Unit)?,
) : () -> Unit {

    override fun invoke() {
        // Cancel the pending load timeout
        introManager.timeoutRunnable?.let {
            introManager.timeoutHandler?.removeCallbacks(it)
        }

        // Runs even when no timeout was pending; only true is ever passed.
        callback?.invoke(true)
    }
}
