/*
 * Wraps one path in a no-argument callback that hands that single file to
 * ShareUtils.backUpToDrive.
 */
package com.dorratix.filemanager.ui.search

import share.ShareUtils
import java.io.File

class BackUpDriveCallback(
    private val activity: SearchFileActivity,
    private val path: String,
) : () -> Unit {
    override fun invoke() {
        ShareUtils.backUpToDrive(activity, listOf(File(path)))
    }
}
