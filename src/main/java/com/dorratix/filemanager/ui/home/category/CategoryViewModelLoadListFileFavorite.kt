package com.dorratix.filemanager.ui.home.category

suspend fun CategoryViewModel.loadListFileFavoriteData(callback: (() -> Unit)?) {
	val collection = repository.getAllFavoriteRoom()
	// A new list each load, so earlier emitted lists stay unchanged.
	favorites = ArrayList()
	favorites.addAll(collection)
	favoriteItems.value = favorites

	// Runs only after favoriteItems is updated; a null callback is skipped.
	callback?.invoke()
}
