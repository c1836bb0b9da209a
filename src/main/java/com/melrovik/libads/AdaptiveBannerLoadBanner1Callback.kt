/*
 * Invokes the wrapped callback if one is present, otherwise does nothing.
 */
package com.melrovik.libads

internal class AdaptiveBannerLoadBanner1Callback(val callback: (() -> Unit)?) : () -> Unit {
    override fun invoke() {
        callback?.invoke()
    }
}
