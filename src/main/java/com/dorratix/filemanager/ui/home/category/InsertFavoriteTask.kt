package com.dorratix.filemanager.ui.home.category

import app.filemanager.data.FavoriteRoom
import org.greenrobot.eventbus.EventBus

class   InsertFavoriteTask( private val viewModel: CategoryViewModel, private val favorite: FavoriteRoom
) {
    suspend fun execute() {
        viewModel.repository.insertFavorite(favorite)
        // Reload starts only after the insert has returned, so it includes it.
        // The screens that list favorites are then told (after a rename the favorites screen
        // would otherwise reload before the new row is in)
        viewModel.loadListFileFavoriteData { EventBus.getDefault().post("reload_favorite") }
    }
}
