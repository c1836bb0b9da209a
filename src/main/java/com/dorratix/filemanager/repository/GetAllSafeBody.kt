/*
 * Maps every safe-folder row to a SAFE_FOLDER FileCategory built from its pathInSafe field,
 * keeping the DAO's order.
 */
package com.dorratix.filemanager.repository

import com.dorratix.filemanager.enums.CategoryEnum
import java.io.File
import app.filemanager.data.FileCategory

suspend fun CategoryRepository.getAllSafeBody(): List<FileCategory> {
    return safeDao.getAllSafeFolders().map {
        FileCategory(CategoryEnum.SAFE_FOLDER, File(it.pathInSafe))
    }
}
