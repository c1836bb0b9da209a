package com.dorratix.filemanager.ui.search

import com.bumptech.glide.e_2

class MenuShareSelectedCallback7(private val activity: SearchFileActivity) : () -> Unit {
    override fun invoke() {
        // The selection is read when invoked, not when the callback is built.
        e_2.n(activity, activity.viewModel.selectedItems.map { it.file })
    }
}
