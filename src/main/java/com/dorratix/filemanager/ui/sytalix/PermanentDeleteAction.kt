/*
 * Permanently deletes the selected bin entries in a coroutine tied to the fragment's lifecycle. It
 * first cancels any running view model job and resets the loading view.
 */
package com.dorratix.filemanager.ui.sytalix

import androidx.lifecycle.lifecycleScope
import app.filemanager.util.resetLoadingView
import app.viewmodel.CoroutineErrorHandler
import com.filemanager.systemfile.R
import com.dorratix.filemanager.utils.file.FileUtils
import kotlinx.coroutines.launch

class PermanentDeleteAction(
    private val fragment: BinFragment
) : () -> Unit {
    override fun invoke() {
        val activity = fragment.requireActivity() as BinActivity
        fragment.viewModel.job?.cancel()

        resetLoadingView(activity.binding.loadingMove)
        activity.binding.loadingMove.tvSizeCopy.text =
            String.format(
                activity.getString(R.string.permanently_deleting_s_files),
                fragment.viewModel.selectedItems.size.toString()
            )

        val workJob = CoroutineErrorHandler(1)

        fragment.lifecycleScope.launch(workJob) {
            for (i in fragment.viewModel.selectedItems) {
                // A database record is removed only when its file delete returned true, so a
                // failed delete keeps its record.
                if (FileUtils.deleteFile(fragment.requireContext(), i.file)) {
                    fragment.viewModel.deleteBinRoom(i.file.path)
                }
            }
            fragment.showMessage(
                String.format(
                    fragment.getString(R.string._s_files_permanently_deleted),
                    fragment.viewModel.selectedItems.size
                )
            )
            // The message reads the selection size before the selection is cleared. The bin is
            // then reloaded so the list reflects the deletions.
            fragment.viewModel.clearSelection()
            fragment.loadTrashFiles()
        }
    }
}
