/*
 * Replaces safeItems with the repository's safe-room records, then publishes them through
 * loadResult.
 */
package com.dorratix.filemanager.ui.home.category

suspend fun CategoryViewModel.loadListFileSafeRoom() {
	val dataSafeRoom = repository.getAllSafeRoom()
	safeItems = ArrayList()
	safeItems.addAll(dataSafeRoom)
	loadResult.value = safeItems
}
