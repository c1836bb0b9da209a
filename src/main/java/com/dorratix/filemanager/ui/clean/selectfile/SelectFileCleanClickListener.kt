/*
 * One click listener serves several controls of the clean selection screen, and the action code
 * given at construction picks the branch: toggle select-all, move the selection to trash, dismiss
 * the duplicate suggestion, or reload. Every branch works directly on the fragment's binding and
 * view model, so the fragment must have its view and data ready before a click arrives.
 */
package com.dorratix.filemanager.ui.clean.selectfile

import android.view.View
import com.filemanager.systemfile.R
import com.dorratix.filemanager.enums.CleanSelectEnum
import com.dorratix.filemanager.model.MoveTo
import support.SnackbarUtils
import app.filemanager.util.FileUtils

class SelectFileCleanClickListener(private val fragment: SelectFileCleanFragment, private val action: Int) :
    View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            ACTION_SELECT -> {
                // The checkbox is flipped by hand first, so the check below reads the new state
                // rather than the old one.
                fragment.binding.cbSelectAll.isChecked = !fragment.binding.cbSelectAll.isChecked
                if (fragment.binding.cbSelectAll.isChecked) {
                    // Duplicate mode builds the selection from the duplicate groups and other
                    // modes from the current list; both use !!, so that live data must already
                    // hold a value.
                    if (fragment.viewModel.getCleanSelect() == CleanSelectEnum.DUPLICATE) {
                        // The first file of each duplicate group stays unselected
                        fragment.viewModel.addSelection(fragment.viewModel.getDuplicateFilesLiveData().value!!.flatMap {
                            it.items.filterIndexed { index, _ -> index != 0 }
                        }.toList())
                    } else {
                        fragment.viewModel.addSelection(fragment.viewModel.getCurrentLiveData().value!!)
                    }
                } else {
                    fragment.viewModel.clearSelection()
                }
            }

            ACTION_MOVE -> {
                // Paths are taken from the selection before the move starts, and the same list
                // sizes the progress label below.
                val paths = fragment.viewModel.selectedItems.map { it.file.path }
                val to = MoveTo(
                    "",
                    paths,
                    true,
                    null, true, 8
                )
                // The target is kept on the view model before moveToTrash runs with it.
                fragment.viewModel.moveTarget = to
                val activity = (fragment.requireActivity() as SelectFileCleanActivity)
                // Any job still held by the view model is cancelled before a new move starts.
                fragment.viewModel.job?.let { job ->
                    SnackbarUtils.cancelJob(job)
                }
                activity.binding.loadingMove.apply {
                    FileUtils.resetLoadingView(this)
                    tvSizeCopy.text =
                        String.format(
                            activity.getString(R.string.moving_s_files_to_trash),
                            fragment.viewModel.selectedItems.size.toString()
                        )
                }
                fragment.viewModel.moveToTrash(fragment.requireContext(), to)
            }

            ACTION_CANCEL_SUGGEST -> {
                // The flag is stored as false under this key before the suggestion layout animates
                // out.
                fragment.sharePreference.putBoolean("suggest_duplicate", false)
                FileUtils.animateOut(300, fragment.binding.layoutSuggest.root)
            }

            else -> {
                // Any action code other than 0 to 2 lands here: select-all is unchecked and the
                // clicked view stops taking clicks until something outside this listener turns
                // clicks back on.
                fragment.binding.cbSelectAll.isChecked = false
                v.isClickable = false
                fragment.viewModel.reload(
                    InitListenerAction(fragment)
                )
            }
        }
    }

    companion object {
        private const val ACTION_SELECT = 0
        private const val ACTION_MOVE = 1
        private const val ACTION_CANCEL_SUGGEST = 2
    }
}
