package com.dorratix.filemanager.ui.home.category

/**
 * The selection is read each time this is invoked, not when built.
 */
class ToolbarBackUpAction(
    private val fragment: FileListFragment
) : () -> Unit {

    override fun invoke() {
        val context = fragment.requireContext()
        com.bumptech.glide.e_2.n(context, fragment.viewModel.selectedItems.map { it.file })
    }
}
