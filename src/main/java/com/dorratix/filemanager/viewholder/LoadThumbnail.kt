/*
 * Loads a grid item's thumbnail through Glide at 300 by 300 into the holder's image view, with the
 * item and holder given to ThumbnailRequestListener.
 */
package com.dorratix.filemanager.viewholder

import b4.g_2
import com.bumptech.glide.Glide
import app.filemanager.data.FileCategory
import listener.ThumbnailRequestListener
import util.FileUtils

fun GridViewFileViewHolder.loadThumbnail(
  path: Any,
  item: FileCategory,
) {
  try {
    Glide.with(itemView.context).load(path).override(300, 300)
      .h(FileUtils.getFileGridIconRes(item.file.path))
      .n(g_2())
      .x(ThumbnailRequestListener(item, this))
      .into(binding.ivThumbnail)
  } catch (e: IllegalArgumentException) {
    // A load that Glide rejects is ignored
  }
}
