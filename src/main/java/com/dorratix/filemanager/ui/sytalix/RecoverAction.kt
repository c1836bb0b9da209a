/*
 * Builds restore pairs for the selected bin entries and passes them to the view model's restore.
 * It first cancels any running job and resets the loading view.
 */
package com.dorratix.filemanager.ui.sytalix

import app.filemanager.data.Restore
import app.filemanager.util.resetLoadingView
import com.filemanager.systemfile.R
import java.io.File

class RecoverAction(
    private val fragment: BinFragment
) : () -> Unit {
    override fun invoke() {
        val activity = fragment.requireActivity() as BinActivity
        fragment.viewModel.job?.cancel()

        resetLoadingView(activity.binding.loadingMove)
        activity.binding.loadingMove.tvSizeCopy.text =
            String.format(
                activity.getString(R.string.recovering_s_files),
                fragment.viewModel.selectedItems.size.toString()
            )
        // Pairs each selected bin entry with the folder it came from
        fragment.selectedItems = fragment.viewModel.trashFiles
            .filter { i ->
                fragment.viewModel.selectedItems.map { h -> h.file.path }
                    .contains(i.pathInBin)
            }
            .map {
                // A selected bin/a.jpg matches the trash entry whose pathInBin is bin/a.jpg and
                // becomes Restore(bin/a.jpg, that entry's folderPathReal). Trash entries that are
                // not selected are dropped by the filter above.
                Restore(
                    File(it.pathInBin),
                    File(it.folderPathReal)
                )
            } as ArrayList<Restore>
        // The list is stored on the fragment before this call, so the same list stays readable
        // through the fragment afterwards.
        fragment.viewModel.restore(fragment.requireActivity(), fragment.selectedItems!!, true)
    }
}
