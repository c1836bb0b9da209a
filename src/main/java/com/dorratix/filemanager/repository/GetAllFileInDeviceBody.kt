/*
 * Delegates the device-wide file scan to MediaStoreUtils and returns a new list copied from its
 * result.
 */
package com.dorratix.filemanager.repository

import com.dorratix.filemanager.utils.file.MediaStoreUtils
import app.filemanager.data.FileCategory

suspend fun CategoryRepository.getAllFileInDeviceBody() : List<FileCategory>{
  val files = MediaStoreUtils.getAllFileInDevice(context)
  return files.toList()
}
