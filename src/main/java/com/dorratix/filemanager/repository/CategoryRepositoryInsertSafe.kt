/*
 * Writes a SafeFolderRoom through safeDao.upsert rather than an insert call, on the IO dispatcher.
 */
package com.dorratix.filemanager.repository

import app.filemanager.data.SafeFolderRoom
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun CategoryRepository.insertSafe(safe: SafeFolderRoom) {
    withContext(Dispatchers.IO) {
        safeDao.upsert(safe)
    }
}
