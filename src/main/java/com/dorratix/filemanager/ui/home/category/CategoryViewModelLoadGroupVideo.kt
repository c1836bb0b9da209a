package com.dorratix.filemanager.ui.home.category

suspend fun CategoryViewModel.loadGroupVideoData() {
	val group = repository.getGroupVideoData()
	// Cleared first so video groups never mix with earlier groups.
	binGroups.clear()
	binGroups.addAll(group)

	// items gets a copy of each loaded group
	items = group.map {
		val result = it.copy()
		result
	}.toMutableList()
	// Posts binGroups, so items copies stay separate from observed data.
	itemsLiveData.value = binGroups
}
