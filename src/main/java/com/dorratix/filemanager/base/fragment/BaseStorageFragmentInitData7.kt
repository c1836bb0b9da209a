/*
 * Forwards a selection-mode toggle to the fragment's view model: turning it on adds the view
 * model's selectedFiles to the selection, and turning it off clears the selection.
 */
package com.dorratix.filemanager.base.fragment

class BaseStorageFragmentInitData7(
    private val fragment: BaseStorageFragment<*, *>
) : Function1<Boolean, Unit> {
    override fun invoke(isSelectionEnabled: Boolean) {
        val categoryViewModel = fragment.viewModel
        if (isSelectionEnabled) {
            categoryViewModel.addSelection(fragment.viewModel!!.selectedFiles)
        } else {
            categoryViewModel.clearSelection()
        }
    }

}
