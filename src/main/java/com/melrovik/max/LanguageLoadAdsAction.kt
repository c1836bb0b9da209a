/*
 * Invokable action that removes the manager's pending timeout runnable from its handler and then
 * notifies success.
 */
package com.melrovik.max

internal class LanguageLoadAdsAction(
    private val languageAdsManager: NativeAdManager,
    private val callback: ((Boolean) -> Unit)?,
) : () -> Unit {

    override fun invoke() {
        // Cancel the pending load timeout
        languageAdsManager.timeoutRunnable?.let {
            languageAdsManager.timeoutHandler?.removeCallbacks(it)
        }

        // Reached whether or not a runnable existed; reports true, or nothing if callback is null.
        callback?.invoke(true)
    }
}
