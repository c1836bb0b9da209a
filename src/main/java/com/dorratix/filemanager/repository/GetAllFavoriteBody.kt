package com.dorratix.filemanager.repository

import com.dorratix.filemanager.enums.CategoryEnum
import java.io.File
import model.FileCategory

suspend fun CategoryRepository.getAllFavoriteBody(): List<FileCategory>{
    // Each stored path becomes a FAVORITE entry, and existence on disk is not checked.
    return favoriteDao.getAll().map {
        FileCategory(CategoryEnum.FAVORITE, File(it.path))
    }
}
