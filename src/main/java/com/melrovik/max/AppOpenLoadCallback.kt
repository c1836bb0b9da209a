/*
 * Function object that forwards to an optional callback and does nothing when the callback is
 * null.
 */
package com.melrovik.max

class AppOpenLoadCallback(callback: (() -> Unit)?) : () -> Unit {
    private val callback: (() -> Unit)? = callback

    override fun invoke() {
        callback?.invoke()
    }
}
