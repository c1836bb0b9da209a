/*
 * Builds one StorageClean per storage volume, carrying used space, total space, volume type and
 * path, all measured on the IO dispatcher.
 */
package com.dorratix.filemanager.repository

import com.dorratix.filemanager.utils.file.StorageUtils
import com.dorratix.filemanager.utils.file.StorageVolumes
import app.filemanager.data.StorageClean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun CategoryRepository.getStorageClean(): List<StorageClean> {
    return withContext(Dispatchers.IO) {
        val list = mutableListOf<StorageClean>()
        val volumes = StorageVolumes.getVolumes()
        volumes.forEach { item ->
            val usedPace = StorageUtils.getUsedSpace(context, item.file)
            val totalSpace = StorageUtils.getTotalSpace(context, item.file)
            // A volume whose type is null is skipped after its space is measured, so the result
            // can be shorter than the volume list.
            item.type?.let {
                list.add(
                    StorageClean(usedPace, totalSpace, it, item.file.path)
                )
            }
        }
        list
    }
}
