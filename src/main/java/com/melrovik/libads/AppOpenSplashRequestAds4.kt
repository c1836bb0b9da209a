/*
 * Invokes the wrapped callback if one is present, otherwise does nothing.
 */
package com.melrovik.libads

internal class AppOpenSplashRequestAds4(val callback: (() -> Unit)?):() -> Unit {
    override fun invoke() {
        callback?.invoke()
    }

}
