package com.dorratix.filemanager.ui.home.category

suspend fun CategoryViewModel.loadGroupImageData() {
	val group = repository.getGroupImageData()
	// Cleared first so image groups never mix with earlier groups.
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
