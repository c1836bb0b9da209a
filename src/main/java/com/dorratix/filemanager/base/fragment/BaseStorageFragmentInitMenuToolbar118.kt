/*
 * Sends the files of the view model's current selectedItems to ShareUtils.backUpToDrive with the
 * fragment's context; requireContext throws if the fragment is detached.
 */
package com.dorratix.filemanager.base.fragment

import share.ShareUtils

class BaseStorageFragmentInitMenuToolbar118(
    private val fragment: BaseStorageFragment<*, *>
) : () -> Unit {
    override fun invoke() {
        ShareUtils.backUpToDrive(
            fragment.requireContext(),
            fragment.viewModel.selectedItems.map { it.file }
        )
    }

}
