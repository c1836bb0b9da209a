/*
 * Function object that forwards to an optional callback and does nothing when it is null.
 */
package com.melrovik.max

class BannerLoadCallback(private val callback: (() -> Unit)?) : () -> Unit {
    override fun invoke() {
        callback?.invoke()
    }
}
