/*
 * Removes the given favorite rows by passing the whole list to favoriteDao.removeFavorites.
 */
package com.dorratix.filemanager.repository

import app.filemanager.data.FavoriteRoom

suspend fun CategoryRepository.deleteListFavoriteBody(listPathFavoriteDb: List<FavoriteRoom>) {
    favoriteDao.removeFavorites(listPathFavoriteDb)
}
