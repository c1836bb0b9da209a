/*
 * Runs the move-to-trash action for a list of files. It builds a trash move target and stores it
 * on the view model, then resets and labels the loading layout and starts the view model's trash
 * move. It then removes the affected paths from favorites and leaves selection mode. Because the
 * target is stored first, the result observers read isMove as true for this move.
 */
package com.dorratix.filemanager.ui.search

import com.filemanager.systemfile.R
import com.dorratix.filemanager.model.MoveTo
import app.filemanager.data.FavoriteRoom
import app.filemanager.data.FileCategory
import extension.resetLoadingView

class MoveToTrashDialogAction(
    private val list: List<FileCategory>,
    val activity: SearchFileActivity,
    private val list1: List<FileCategory>?
) : () -> Unit {
    override fun invoke() {
        val moveTo = MoveTo(
            "",
            listPath = list,
            isMove = true,
            isMoveToTrash = true
        )
        activity.viewModel.moveTarget = moveTo
        activity.viewModel.pendingJob?.cancel()
        activity.loadingMoveLayout.resetLoadingView()
        // The label uses the size of list; for example, three files give the format argument "3".
        activity.loadingMoveLayout.tvSizeCopy.text =
            activity.getString(
                R.string.moving_s_files_to_trash
            ).format(list.size.toString())
        activity.viewModel.moveToTrash(
            activity,
            moveTo
        )
        // Trashed files are no longer favorites
        (list1?.toMutableList() ?: activity.viewModel.selectedItems).let {
            activity.viewModel.removeListFromFavorite(it.map { x ->
                FavoriteRoom(
                    x.file.path
                )
            })
        }
        // The selection is cleared only after the selected items above have been read for the
        // favorites removal.
        activity.viewModel.clearSelection()
        activity.viewModel.selectionEnabled.value = false
    }
}
