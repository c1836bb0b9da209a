/*
 * Invokes the wrapped success callback if one is present, otherwise does nothing.
 */
package com.melrovik.libads

internal class AppOpenSplashRequestAds5Success (val callback: (() -> Unit)?):() -> Unit {
    override fun invoke() {
        callback?.invoke()
    }

}
