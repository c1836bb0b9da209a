package com.dorratix.filemanager.ui.previewvideo

import com.dorratix.filemanager.base.activities.BaseStorageActivity
import com.dorratix.filemanager.enums.CategoryEnum
import com.dorratix.filemanager.model.MoveTo

/**
 * Keeps the prepared copy and opens the folder picker at its storage; the picked folder comes back
 * to the fragment's launcher.
 */
class CopyToCallback(private val fragment: PreviewVideoFragment) : (MoveTo) -> Unit {
    override fun invoke(moveTo: MoveTo) {
        fragment.viewModel.moveTarget = moveTo
        BaseStorageActivity.launchMoveTo(
            fragment.requireContext(),
            fragment.activityLauncher,
            moveTo.storagePath,
            CategoryEnum.EXPLORER
        )
    }
}
