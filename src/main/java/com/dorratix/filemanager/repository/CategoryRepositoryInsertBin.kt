/*
 * Inserts one BinRoom row through binDao, moving the database write onto the IO dispatcher.
 */
package com.dorratix.filemanager.repository

import app.filemanager.data.BinRoom
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun CategoryRepository.insertBin(bin: BinRoom) {
    withContext(Dispatchers.IO) {
        binDao.insertItem(bin)
    }
}
