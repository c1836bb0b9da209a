/*
 * Sends the file at PlayAudioFragment.currentPath to the trash when invoked as a no-argument
 * function. It first cancels any running view-model job and resets the activity's loading overlay
 * to show a one-file trash message. It then stores a MoveTo for that single path as the view
 * model's move target and starts moveToTrash.
 */
package com.dorratix.filemanager.ui.playeraudio

import com.filemanager.systemfile.R
import com.dorratix.filemanager.model.MoveTo
import app.filemanager.util.resetLoadingView

class MoveTrashCallback(private val fragment: PlayAudioFragment) : () -> Unit {
    override fun invoke() {
        (fragment.activity as? PlayerAudioActivity)?.apply {
            fragment.viewModel.currentJob?.cancel()

            resetLoadingView(loadingMoveLayout)

            loadingMoveLayout.tvSizeCopy.text = String.format(
                getString(R.string.moving_s_files_to_trash),
                "1"
            )
        }
        val moveTo = MoveTo(
            "",
            listOf(PlayAudioFragment.currentPath!!),
            true,
            false, true, 0
        )
        // Set before the call so any code reading viewModel.moveTarget, such as the fragment's
        // copyCount observer, sees this request.
        fragment.viewModel.moveTarget = moveTo
        fragment.viewModel.moveToTrash(fragment.requireActivity(), moveTo)
    }
}
