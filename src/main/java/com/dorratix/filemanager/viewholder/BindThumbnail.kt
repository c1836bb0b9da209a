/*
 * Picks a grid item's thumbnail source, the FileIconUtils icon or else the file path, then loads
 * it on the main thread.
 */
package com.dorratix.filemanager.viewholder

import app.filemanager.data.FileCategory
import icons.FileIconUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun GridViewFileViewHolder.bindThumbnail(item: FileCategory) {
  val path = item.file.path
  val thumbnail = FileIconUtils.getFileIcon(path) ?: item.file.path
  withContext(Dispatchers.Main) { loadThumbnail(thumbnail, item) }
}
