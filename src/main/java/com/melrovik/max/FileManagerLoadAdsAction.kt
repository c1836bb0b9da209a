/*
 * Callable that drops the NativeAdManager's queued load timeout, then reports success to the
 * caller.
 */
package com.melrovik.max

internal class FileManagerLoadAdsAction(
    private val fileManager: NativeAdManager,
    private val callback: ((Boolean) -> Unit)?,
) : () -> Unit {

    override fun invoke() {
        // Cancel the pending load timeout
        fileManager.timeoutRunnable?.let {
            fileManager.timeoutHandler?.removeCallbacks(it)
        }

        // The value is always true; with a null callback, nothing is reported.
        callback?.invoke(true)
    }
}
