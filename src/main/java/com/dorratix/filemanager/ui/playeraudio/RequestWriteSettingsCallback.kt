/*
 * Forwards its invocation to the fragment's requestWriteSettings, for use as a dialog callback.
 */
package com.dorratix.filemanager.ui.playeraudio

class RequestWriteSettingsCallback(private val fragment: PlayAudioFragment) : () -> Unit {
    override fun invoke() {
        fragment.requestWriteSettings()
    }
}
