/*
 * Invokes the wrapped completion callback if one is present, otherwise does nothing.
 */
package com.melrovik.libads

internal class InterstitialLoadAndShow2Callback(val callback: (() -> Unit)?):() -> Unit {
    override fun invoke() {
        callback?.invoke()
    }

}
