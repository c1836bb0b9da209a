package com.dorratix.filemanager.base.fragment

import com.bumptech.glide.e_2

class BaseStorageFragmentInitMenuToolbar118(
    private val fragment: BaseStorageFragment<*, *>
) : () -> Unit {
    override fun invoke() {
        // Passes the files of the selected items, in selection-list order.
        e_2.n(
            fragment.requireContext(),
            fragment.categoryViewModel!!.selectedItems.map { it.file }
        )
    }

}
