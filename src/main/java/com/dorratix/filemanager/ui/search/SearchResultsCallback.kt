/*
 * Reacts to an updated FileCategory list by refreshing the title, the enabled look of the action
 * buttons and the visible result rows.
 */
package com.dorratix.filemanager.ui.search

import app.filemanager.data.FileCategory
import app.filemanager.util.findFirstVisibleItemPosition
import app.filemanager.util.findLastVisibleItemPosition
import app.filemanager.util.setViewEnabledAlpha

class SearchResultsCallback(private val activity: SearchFileActivity) :
    (List<FileCategory>) -> Unit {
    override fun invoke(paths: List<FileCategory>) {
        activity.updateTitle()

        // Share and trash show only in selection mode, so their state is updated only then; an
        // empty list disables both.
        if (activity.viewModel.selectionEnabled.value == true) {
            activity.binding.imgShare.setViewEnabledAlpha(paths.isNotEmpty())
            activity.binding.imgTrash.setViewEnabledAlpha(paths.isNotEmpty())
        }

        // Only the visible position range is passed along with the new list.
        activity.resultFileAdapter.refreshSelected(
            activity.binding.rcvResultFile.findFirstVisibleItemPosition(),
            activity.binding.rcvResultFile.findLastVisibleItemPosition(),
            paths
        )
    }
}
