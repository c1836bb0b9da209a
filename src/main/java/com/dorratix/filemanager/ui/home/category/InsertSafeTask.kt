/*
 * Saves one SafeFolderRoom item through the view model's repository when execute runs.
 */
package com.dorratix.filemanager.ui.home.category

import app.filemanager.data.SafeFolderRoom

class InsertSafeTask(private val viewModel: CategoryViewModel, private val safeItem: SafeFolderRoom) {


    suspend fun execute() {
        viewModel.repository.insertSafe(safeItem)
    }
}
