/*
 * Shows a moved or copied message with the count for positive counts. Unlike the observer above,
 * it reloads all files for every value it receives.
 */
package com.dorratix.filemanager.ui.search

import com.filemanager.systemfile.R

class MoveCopyResultReloadObserver(private val activity: SearchFileActivity) : (Int) -> Unit {
    override fun invoke(value: Int) {
        if (value > 0) {
            if (activity.viewModel.moveTarget?.isMove == true) {
                activity.showResultMessage(
                    activity.getString(R.string.s_file_moved).format(value)
                )
            } else {
                activity.showResultMessage(activity.getString(R.string.s_file_copied).format(value))
            }
        }
        // This runs outside the count check, so a count of 0 still triggers a reload.
        activity.loadAllFiles()
    }
}
