/*
 * Wraps each stored favorite path as a File in a FAVORITE-typed FileCategory, keeping the DAO's
 * order.
 */
package com.dorratix.filemanager.repository

import com.dorratix.filemanager.enums.CategoryEnum
import java.io.File
import app.filemanager.data.FileCategory

suspend fun CategoryRepository.getAllFavoriteBody(): List<FileCategory>{
    return favoriteDao.getAllFavorites().map {
        FileCategory(CategoryEnum.FAVORITE, File(it.path))
    }
}
