/*
 * Shows the already-cleaned panel, hides the small native ad, then posts DelayedAdRunnable to the
 * main looper to run 2000 ms later. Being a () -> Unit, it matches the shape of count1To100's
 * onEnd.
 */
package com.dorratix.filemanager.ui.cleanning

import app.filemanager.util.gone
import app.filemanager.util.show
import android.os.Handler
import android.os.Looper
import ad.DelayedAdRunnable

class CleaningAnimationEndAction(
    private val fragment: CleaningFragment
): () -> Unit {
    override fun invoke() {
        fragment.binding.clAlready.show()
        fragment.binding.nativeSmall.gone()
        val handler = Handler(Looper.getMainLooper())
        val delayedAdRunnable = DelayedAdRunnable(fragment)
        handler.postDelayed(delayedAdRunnable, 2000)
    }
}
