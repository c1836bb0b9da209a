/*
 * Stores one BinRoom record through the view model's repository when execute runs.
 */
package com.dorratix.filemanager.ui.home.category

import app.filemanager.data.BinRoom

class InsertBinTask(private val viewModel: CategoryViewModel, private val bin: BinRoom) {

    suspend fun execute() {
        viewModel.repository.insertBin(bin)
    }
}
