/*
 * Function object that runs the given callback and then sets adsAllowed to false on the loader's
 * shared consent manager.
 */
package com.melrovik.libads.utils

class ConsentFormDoneAction(
    private val loader: NekoAdsLoader,
    private val onConsentDone: () -> Unit
) : () -> Unit {

    override fun invoke() {
        onConsentDone()
        loader.googleMobileAdsConsentManager.adsAllowed = false
    }
}
