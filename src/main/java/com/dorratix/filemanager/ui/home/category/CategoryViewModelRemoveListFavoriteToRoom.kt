/*
 * Removes several favorites through removeListFavorite, then reloads the favorite list and runs
 * the callback afterward.
 */
package com.dorratix.filemanager.ui.home.category

import app.filemanager.data.FavoriteRoom

suspend fun CategoryViewModel.removeListFavoriteToRoomData(list: List<FavoriteRoom>, callback: (() -> Unit)?) {
	repository.removeListFavorite(list)
	loadListFileFavoriteData(callback)
}
