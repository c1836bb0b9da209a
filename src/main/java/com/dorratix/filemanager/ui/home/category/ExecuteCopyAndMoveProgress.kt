/*
 * Turns each progress callback into an Int on progressLiveData, dropping the fraction. The File
 * argument is ignored.
 */
package com.dorratix.filemanager.ui.home.category

import java.io.File

class ExecuteCopyAndMoveProgress(
    val viewModel: CategoryViewModel,
) : (Float, File) -> Unit {
    override fun invoke(p1: Float, p2: File) {
        viewModel.progressLiveData.postValue(p1.toInt())
    }
}
