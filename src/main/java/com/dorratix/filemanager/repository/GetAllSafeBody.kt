package com.dorratix.filemanager.repository

import com.dorratix.filemanager.enums.CategoryEnum
import java.io.File
import model.FileCategory

suspend fun CategoryRepository.getAllSafeBody(): List<FileCategory> {
    // Each entry is built from pathInSafe as a SAFE_FOLDER category.
    return safeDao.getAll().map {
        FileCategory(CategoryEnum.SAFE_FOLDER, File(it.pathInSafe))
    }
}
