/*
 * Backs up the file of every item selected in the shared view model through
 * ShareUtils.backUpToDrive.
 */
package com.dorratix.filemanager.ui.home.category

import share.ShareUtils

class BackUpSelectionCallback(
    private val fragment: FileListFragment
) : () -> Unit {

    override fun invoke() {
        val context = fragment.requireContext()
        ShareUtils.backUpToDrive(context, fragment.viewModel.selectedItems.map { it.file })
    }
}
