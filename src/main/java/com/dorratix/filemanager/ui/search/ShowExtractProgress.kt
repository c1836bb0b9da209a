/*
 * Cancels any pending view-model job, resets the loading layout, then shows the given progress
 * with an extracting label formatted with 1.
 */
package com.dorratix.filemanager.ui.search

import app.filemanager.util.resetLoadingView
import com.filemanager.systemfile.R

fun SearchFileActivity.showExtractProgress(progress: Int) {
    binding.apply {
        viewModel.pendingJob?.cancel()
    }
    loadingMoveLayout.resetLoadingView()
    loadingMoveLayout.progressLoading.progress = progress
    loadingMoveLayout.tvSizeCopy.text = getString(R.string.extracting_file).format(1)
}
