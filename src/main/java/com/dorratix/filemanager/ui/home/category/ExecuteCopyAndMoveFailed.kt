package com.dorratix.filemanager.ui.home.category

class ExecuteCopyAndMoveFailed(
    val viewModel: CategoryViewModel,
    val ref: IntArray
) : (Throwable) -> Unit {
    override fun invoke(p1: Throwable) {
        // Posts the count of items copied before the failure, from ref. The throwable is not used.
        viewModel.failedCount.postValue(ref[0])
    }

}
