package com.dorratix.filemanager.ui.previewvideo

import java.io.File

/**
 * Backs the previewed video up to Google Drive once the user confirms.
 */
class DriveBackUpCallback(private val fragment: PreviewVideoFragment) : () -> Unit {
    override fun invoke() {
        share.ShareUtils.backUpToDrive(fragment.requireContext(), listOf(File(fragment.path)))
    }
}
