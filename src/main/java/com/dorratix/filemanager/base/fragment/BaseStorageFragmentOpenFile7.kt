/*
 * Starts extraction of the file at the captured path through the view model, using the fragment's
 * context.
 */
package com.dorratix.filemanager.base.fragment

class BaseStorageFragmentOpenFile7(
    private val fragment: BaseStorageFragment<*, *>,
    private val path: String
) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.extractFile(fragment.requireContext(), path)
    }

}
