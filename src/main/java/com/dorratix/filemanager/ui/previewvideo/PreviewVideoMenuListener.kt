/*
 * Carries out the video preview's overflow-menu items for the single file at fragment.path. Moves
 * are staged on the view model: moveTarget is set first, then work starts either through the
 * safe-folder launcher or as a restore that reuses the activity's shared loading overlay. Moves to
 * other folders and copies go through viewModel.moveTo, and results come back through callbacks
 * built around the fragment.
 */
package com.dorratix.filemanager.ui.previewvideo

import android.view.MenuItem
import android.widget.PopupMenu
import com.filemanager.systemfile.R
import com.dorratix.filemanager.enums.CategoryEnum
import com.dorratix.filemanager.model.MoveTo
import app.filemanager.data.Restore
import app.dialogs.BackUpDriveDialog
import app.filemanager.data.SafeFolderRoom
import app.filemanager.util.resetLoadingView
import com.dorratix.filemanager.base.activities.BaseStorageActivity
import file.util.FileUtils.openWithChooser
import java.io.File

class PreviewVideoMenuListener(val fragment: PreviewVideoFragment) :
    PopupMenu.OnMenuItemClickListener {

    /**
     * Returns true for every item handled here and false for any other id, which leaves that item
     * unhandled.
     */
    override fun onMenuItemClick(menuItem: MenuItem): Boolean {
        when (menuItem.itemId) {
            R.id.move_out_of_safe_folder -> {
                val listPath = listOf(fragment.path)
                // A move; the direction comes from the restore() call below.
                val moveTo = MoveTo(
                    "",
                    listPath,
                    true,
                    true
                )
                fragment.viewModel.moveTarget = moveTo
                (fragment.requireActivity() as PreviewVideoActivity).also {
                    // Any pending job is cancelled before the shared loading view is reset and
                    // reused.
                    fragment.viewModel.currentJob?.cancel()
                    resetLoadingView(it.loadingMoveLayout)
                    // The progress text is formatted with the path count, which is always 1
                    // because only fragment.path is listed.
                    it.loadingMoveLayout.tvSizeCopy.text =
                        it.getString(R.string.recovering_s_files).format(listPath.size.toString())
                }
                // Only safe-folder records whose pathInSafe matches the file are restored, each
                // from its place in the safe folder back to folderPathReal. If none match, the
                // list is empty. Every safeItems entry must be a SafeFolderRoom or the cast
                // throws.
                val restoreList = fragment.viewModel.safeItems.map { it as SafeFolderRoom }.filter {
                    listPath.contains(it.pathInSafe)
                }.map {
                    Restore(File(it.pathInSafe), File(it.folderPathReal))
                }
                fragment.viewModel.restore(
                    fragment.requireActivity(),
                    restoreList,
                    false
                )
            }
            R.id.move_to_safe_folder -> {
                val moveTo = MoveTo(
                    "",
                    listOf(fragment.path),
                    true,
                    true
                )
                fragment.viewModel.moveTarget = moveTo
                // The safe folder is picked through the launcher, whose result starts the move.
                BaseStorageActivity.launchCategory(
                    fragment.requireContext(),
                    fragment.activityLauncher,
                    CategoryEnum.SAFE_FOLDER
                )
            }
            R.id.move_to -> {
                // The boolean selects a move (true) or a copy (false), and the callback passed
                // with it handles the outcome.
                fragment.viewModel.moveTo(
                    fragment.requireContext(),
                    true,
                    fragment.path,
                    MoveToCallback(fragment)
                )
            }
            R.id.copy_to -> {
                fragment.viewModel.moveTo(
                    fragment.requireContext(),
                    false,
                    fragment.path,
                    CopyToCallback(fragment)
                )
            }
            R.id.back_up_to_google_drive -> {
                // The backup starts from a dialog, which reports back to DriveBackUpCallback.
                BackUpDriveDialog(
                    fragment.requireContext(),
                    DriveBackUpCallback(fragment)
                ).show()
            }
            R.id.open_with -> {
                // Hands the file to the system chooser so the user picks which app opens it.
                fragment.requireContext().openWithChooser(
                    fragment.path
                )
            }
            else -> return false
        }
        return true
    }
}
