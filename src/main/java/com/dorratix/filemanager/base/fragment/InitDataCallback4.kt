/*
 * Reacts to a new selection list by refreshing the fragment. Only while selection mode is on, it
 * enables the share and delete toolbar actions when at least one file is selected. The title is
 * updated afterwards in every case.
 */
package com.dorratix.filemanager.base.fragment

import com.filemanager.systemfile.R
import com.dorratix.filemanager.base.activities.BaseStorageActivity
import app.filemanager.data.FileCategory
import app.filemanager.util.setMenuItemEnabled

internal class InitDataCallback4(
    private val fragment: BaseStorageFragment<*, *>
) : (List<FileCategory>) -> Unit {

    override fun invoke(selectedList: List<FileCategory>) {
        fragment.refreshData()

        // Outside selection mode the toolbar actions are left as they are.
        if (fragment.viewModel.selectionEnabled.value == true) {
            val toolbarMenu = (fragment.requireActivity() as BaseStorageActivity).getToolbar().menu

            // "Share" option
            toolbarMenu.findItem(R.id.share)?.let { item ->
                setMenuItemEnabled(item, selectedList.isNotEmpty())
            }

            // "Trash" / "Delete Permanently" options
            if (fragment.isSafeFolder) {
                // In the safe folder only "Delete Permanently" is adjusted; elsewhere only
                // "Trash". A missing menu item is skipped by the ?.let.
                toolbarMenu.findItem(R.id.delete_permanently)?.let { item ->
                    setMenuItemEnabled(item, selectedList.isNotEmpty())
                }
            } else {
                // Hide "Trash" if a folder is selected
                toolbarMenu.findItem(R.id.trash)?.let { item ->
                    setMenuItemEnabled(item, selectedList.isNotEmpty())
                    // An empty selection keeps Trash visible but disabled; a single directory in
                    // the selection hides it.
                    item.isVisible = !selectedList.any { it.file.isDirectory }
                }
            }
        }
        fragment.updateTitle()
    }
}
