/*
 * Hands a whole FavoriteRoom list to favoriteDao.insertItems in one call, run on the IO
 * dispatcher.
 */
package com.dorratix.filemanager.repository

import app.filemanager.data.FavoriteRoom
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun CategoryRepository.insertListFavorite(list: List<FavoriteRoom>) {
    withContext(Dispatchers.IO) {
        favoriteDao.insertItems(list)
    }
}
