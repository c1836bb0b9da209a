package com.dorratix.filemanager.repository

import com.dorratix.filemanager.utils.file.MediaStoreUtils
import model.FileCategory

suspend fun CategoryRepository.getAllFileInDeviceBody() : List<FileCategory>{
  val files = MediaStoreUtils.getAllFilesInDevice(context)
  // The result is returned as a new read-only List in the same order.
  return files.toList()
}
