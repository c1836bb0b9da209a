/*
 * Same lookup as getListStorageHome: storage homes read from StorageUtils on the IO dispatcher.
 */
package com.dorratix.filemanager.repository

import com.dorratix.filemanager.utils.file.StorageUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun CategoryRepository.getStorageHome() = withContext(Dispatchers.IO) {
    StorageUtils.listStorageHomes(context)
}
