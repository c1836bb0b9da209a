/*
 * Clears and refills binGroups from getDownloadFile, gives items copies of those groups, and sets
 * itemsLiveData directly, which requires the main thread.
 */
package com.dorratix.filemanager.ui.home.category

class LoadGroupDownloadTask(private val viewModel: CategoryViewModel) {

    suspend fun execute() {
        val groups = viewModel.repository.getDownloadFile()
        viewModel.binGroups.clear()
        viewModel.binGroups.addAll(groups)
        viewModel.items= groups.map { it.copy() }.toMutableList()
        viewModel.itemsLiveData.value =viewModel. binGroups
    }
}
