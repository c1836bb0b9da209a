package com.melrovik.max

internal class LanguageLoadAdsAction(
    private val languageAdsManager: MaxNativeLanguageAdsManager,
    private val callback: ((Boolean) -> Unit)?,
) : () -> Unit {

    /**
     * A null handler or timeout runnable skips cancelling; the callback still gets true.
     */
    override fun invoke() {
        // Cancel the pending load timeout
        languageAdsManager.timeoutRunnable?.let {
            languageAdsManager.handler?.removeCallbacks(it)
        }

        callback?.invoke(true)
    }
}
