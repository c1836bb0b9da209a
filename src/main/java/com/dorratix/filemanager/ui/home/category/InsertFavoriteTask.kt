package com.dorratix.filemanager.ui.home.category

import app.filemanager.data.FavoriteRoom

class   InsertFavoriteTask( private val viewModel: CategoryViewModel, private val favorite: FavoriteRoom
) {
    suspend fun execute() {
        viewModel.repository.insertFavorite(favorite)
        // Reload starts only after the insert has returned, so it includes it.
        viewModel.loadListFileFavoriteData(null)
    }
}
