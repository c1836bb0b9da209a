/*
 * Deletes the given FavoriteRoom through favoriteDao.deleteItem, running the database call on the
 * IO dispatcher.
 */
package com.dorratix.filemanager.repository

import app.filemanager.data.FavoriteRoom
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun CategoryRepository.removeFavorite(favorite: FavoriteRoom) {
    withContext(Dispatchers.IO) {
        favoriteDao.deleteItem(favorite)
    }
}
