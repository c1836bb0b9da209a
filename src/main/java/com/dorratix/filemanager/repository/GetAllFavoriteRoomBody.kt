/*
 * Returns the favorite rows exactly as favoriteDao.getAllFavorites yields them.
 */
package com.dorratix.filemanager.repository

import app.filemanager.data.FavoriteRoom

suspend fun CategoryRepository.getAllFavoriteRoomBody(): List<FavoriteRoom>{
    return favoriteDao.getAllFavorites()
}
