/*
 * Deletes one favorite, then reloads favorites so that favoriteItems shows the removal before the
 * callback runs.
 */
package com.dorratix.filemanager.ui.home.category

import app.filemanager.data.FavoriteRoom

suspend fun CategoryViewModel.removeFromFavoriteData(fileEvent: FavoriteRoom, callback: (() -> Unit)?) {
	repository.removeFavorite(fileEvent)
	loadListFileFavoriteData(callback)
}
