/*
 * Inserts all the given favorites, then reloads the favorite list only after the insert returns,
 * handing on the callback, which may be null.
 */
package com.dorratix.filemanager.ui.home.category

import app.filemanager.data.FavoriteRoom

class InsertListFavoriteTask(private val  viewModel: CategoryViewModel, private val favorites: List<FavoriteRoom>,private val  callback: (() -> Unit)?) {
    suspend fun execute() {
        viewModel.repository.insertListFavorite(favorites)
        viewModel.loadListFileFavoriteData(callback)
    }
}
