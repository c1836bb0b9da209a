/*
 * Deletes the given favorites without reloading favorites or updating favoriteItems.
 */
package com.dorratix.filemanager.ui.home.category

import app.filemanager.data.FavoriteRoom

suspend fun CategoryViewModel.removeListFromFavoriteData(fileEvents: List<FavoriteRoom>) {
	repository.deleteListFavorite(fileEvents)
}
