/*
 * Adds a single FavoriteRoom through favoriteDao.insertItem, with the database call made on the IO
 * dispatcher.
 */
package com.dorratix.filemanager.repository

import app.filemanager.data.FavoriteRoom
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun CategoryRepository.insertFavorite(favorite: FavoriteRoom) {
    withContext(Dispatchers.IO) {
        favoriteDao.insertItem(favorite)
    }
}
