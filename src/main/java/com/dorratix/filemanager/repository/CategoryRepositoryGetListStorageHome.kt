/*
 * Fetches storage homes through StorageUtils on the IO dispatcher, keeping the lookup off the
 * calling thread.
 */
package com.dorratix.filemanager.repository

import com.dorratix.filemanager.utils.file.StorageUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun CategoryRepository.getListStorageHome() = withContext(Dispatchers.IO) {
    StorageUtils.listStorageHomes(context)
}
