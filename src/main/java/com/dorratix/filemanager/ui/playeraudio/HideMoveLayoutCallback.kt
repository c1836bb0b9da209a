/*
 * Hides the move-progress overlay of the hosting PlayerAudioActivity whenever this function object
 * is invoked.
 */
package com.dorratix.filemanager.ui.playeraudio

import app.filemanager.util.gone

class HideMoveLayoutCallback(private val fragment: PlayAudioFragment) : () -> Unit {
    override fun invoke() {
        (fragment.requireActivity() as PlayerAudioActivity).loadingMoveLayout.root.gone()
    }
}
