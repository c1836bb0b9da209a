package com.dorratix.filemanager.ui.home.category

class ExecuteCopyAndMoveFailed(
    val viewModel: CategoryViewModel,
    val ref: IntArray
) : (Throwable) -> Unit {
    override fun invoke(p1: Throwable) {
        // Posts the running step count from ref. The throwable itself is not used.
        viewModel.failedCount.postValue(ref[0])
    }

}
