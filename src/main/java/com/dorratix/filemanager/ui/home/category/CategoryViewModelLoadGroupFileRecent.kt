package com.dorratix.filemanager.ui.home.category

suspend fun CategoryViewModel.loadGroupFileRecentData() {
	val group = repository.getGroupFileRecent()
	// Cleared first so binGroups holds only this load's groups.
	binGroups.clear()
	binGroups.addAll(group)

	// items gets a copy of each loaded group
	items = group.map {
		val result = it.copy()
		result
	}.toMutableList()
	// Observers receive binGroups itself, not the copies in items.
	itemsLiveData.value = binGroups
}
