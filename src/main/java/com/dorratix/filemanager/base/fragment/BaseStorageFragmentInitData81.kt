/*
 * Shows extraction progress in the host activity's loadingMove view: it cancels any pending load
 * job, resets the view, sets the bar to the given value, labels it with the extracting string
 * formatted with 1, and clears trashResult.
 */
package com.dorratix.filemanager.base.fragment

import com.dorratix.filemanager.base.activities.BaseStorageActivity
import app.filemanager.util.resetLoadingView

internal suspend fun BaseStorageFragment<*, *>.updateExtractProgress(progress: Int) {
    // The host activity must be a BaseStorageActivity, or this cast throws ClassCastException.
    val toolBar = (requireActivity() as BaseStorageActivity).binding.loadingMove
    viewModel.loadJob?.let {
        it.cancel()
    }
    resetLoadingView(toolBar)
    toolBar.progressLoading.progress = progress
    toolBar.tvSizeCopy.text = getString(com.filemanager.systemfile.R.string.extracting_file).format(1)
    viewModel.trashResult.value = null
}
