/*
 * Handles the count reported for a move or copy. For a positive count it shows a moved or copied
 * message with that count and then reloads all files. Zero or negative counts do nothing.
 */
package com.dorratix.filemanager.ui.search

import com.filemanager.systemfile.R

class MoveCopyResultObserver(private val activity: SearchFileActivity) : (Int) -> Unit {
    override fun invoke(value: Int) {
        if (value > 0) {
            // A null move target is treated as a copy.
            if (activity.viewModel.moveTarget?.isMove == true) {
                activity.showResultMessage(
                    activity.getString(R.string.s_file_moved).format(value)
                )
            } else {
                activity.showResultMessage(
                    activity.getString(R.string.s_file_copied).format(value)
                )
            }
            activity.loadAllFiles()
        }
    }
}
