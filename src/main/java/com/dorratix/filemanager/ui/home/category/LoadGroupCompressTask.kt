/*
 * Replaces binGroups with the repository's compress groups, points items at copies of them, then
 * sets itemsLiveData to the binGroups list itself.
 */
package com.dorratix.filemanager.ui.home.category

class LoadGroupCompressTask(private val viewModel: CategoryViewModel) {

    suspend fun execute() {
        val groups = viewModel.repository.getGroupCompressData()
        viewModel.binGroups.clear()
        viewModel.binGroups.addAll(groups)
        viewModel.items = groups.map { it.copy() }.toMutableList()
        viewModel.itemsLiveData.value = viewModel.binGroups
    }
}
