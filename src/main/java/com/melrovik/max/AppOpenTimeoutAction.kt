/*
 * Cancels the manager's pending timeout runnable, drops its handler and then runs the optional
 * callback.
 */
package com.melrovik.max

class AppOpenTimeoutAction(
    private val manager: AppOpenAdManager,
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
