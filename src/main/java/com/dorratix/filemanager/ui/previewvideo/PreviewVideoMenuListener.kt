package com.dorratix.filemanager.ui.previewvideo

import android.view.MenuItem
import android.widget.PopupMenu
import com.filemanager.systemfile.R
import com.dorratix.filemanager.enums.CategoryEnum
import com.dorratix.filemanager.model.MoveTo
import app.filemanager.data.Restore
import app.dialogs.BackUpDriveDialog
import intents.openWithChooser
import media.ConfigValues
import qa.x_2
import util.FileUtils
import java.io.File

class PreviewVideoMenuListener(val fragment: PreviewVideoFragment) :
    PopupMenu.OnMenuItemClickListener {

    /**
     * This returns true for the ids handled here and false for any other item.
     */
    override fun onMenuItemClick(menuItem: MenuItem): Boolean {
        when (menuItem.itemId) {
            R.id.move_out_of_safe_folder -> {
                val listPath = FileUtils.singletonList2(fragment.path)
                // Both flags are true, exactly as for moving into the safe folder. The direction
                // comes from the restore() call below.
                val moveTo = MoveTo(
                    storagePath = "",
                    listPath = listPath,
                    isMoveToPrivate = true,
                    isMoveToTrash = true
                )
                fragment.categoryViewModel.moveTarget = moveTo
                (fragment.requireActivity() as PreviewVideoActivity).also {
                    // Any pending job goes to x_2.m before the shared loading view is reset and
                    // reused.
                    fragment.categoryViewModel.pendingJob?.let { job -> x_2.m(job) }
                    FileUtils.resetLoadingView(it.loadingMoveLayout)
                    // The list holds only fragment.path, so the count is always "1".
                    it.loadingMoveLayout.tvSizeCopy.text =
                        it.getString(R.string.recovering_s_files).format(listPath.size.toString())
                }
                // Only safe items whose pathInSafe is in listPath are restored, each to its
                // folderPathReal. With no match, restore() receives an empty list.
                val restoreList = fragment.categoryViewModel.safeItems.filter {
                    listPath.contains(it.pathInSafe)
                }.map {
                    Restore(File(it.pathInSafe), File(it.folderPathReal))
                }
                fragment.categoryViewModel.restore(
                    fragment.requireActivity(),
                    restoreList,
                    false
                )
            }
            R.id.move_to_safe_folder -> {
                val moveTo = MoveTo(
                    storagePath = "",
                    listPath = FileUtils.singletonList2(fragment.path),
                    isMoveToPrivate = true,
                    isMoveToTrash = true
                )
                fragment.categoryViewModel.moveTarget = moveTo
                // This passes fragment.fileList, not the single path used for moveTarget.
                ConfigValues.setMoveTarget(
                    fragment.requireContext(),
                    fragment.fileList,
                    CategoryEnum.SAFE_FOLDER
                )
            }
            R.id.move_to -> {
                // true selects a move and false a copy. Each has its own callback.
                fragment.categoryViewModel.moveTo(
                    fragment.requireContext(),
                    true,
                    fragment.path,
                    MoveToCallback(fragment)
                )
            }
            R.id.copy_to -> {
                fragment.categoryViewModel.moveTo(
                    fragment.requireContext(),
                    false,
                    fragment.path,
                    CopyToCallback(fragment)
                )
            }
            R.id.back_up_to_google_drive -> {
                BackUpDriveDialog(
                    fragment.requireContext(),
                    DriveBackUpCallback(fragment)
                ).show()
            }
            R.id.open_with -> {
                openWithChooser(
                    fragment.requireContext(),
                    fragment.path
                )
            }
            else -> return false
        }
        return true
    }
}
