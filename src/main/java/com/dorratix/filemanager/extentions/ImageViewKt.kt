/*
 * Extension functions that load a 200x200 center-cropped thumbnail into an ImageView with Glide,
 * showing the grid icon for the path if loading fails. The icon lookup runs on the caller's
 * dispatcher, and only the Glide request moves to the main thread.
 */
package com.dorratix.filemanager.extentions

import android.widget.ImageView
import com.bumptech.glide.Glide
import app.filemanager.data.FileCategory
import app.filemanager.util.getGridIconRes
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import file.util.FileUtils

suspend fun ImageView.loadThumbnail(
    path: String
) {
    // A null icon falls back to the path itself, so Glide loads the file directly.
    val target = FileUtils.getFileIcon(path) ?: path
    // Glide's into call must run on the main thread.
    withContext(Dispatchers.Main) {
        try {
            Glide.with(context)
                .load(target)
                .override(200, 200)
                .error(
                    getGridIconRes(path)
                )
                .centerCrop()
                .into(this@loadThumbnail)
        } catch (e: IllegalArgumentException) {
            // ignored
        }
    }
}

suspend fun ImageView.loadThumbnailFile(
    item: FileCategory
) {
    val path = item.file.path
    // This is the same lookup as loadThumbnail, with the path taken from the category's file.
    val target = FileUtils.getFileIcon(path) ?: item.file.path
    withContext(Dispatchers.Main) {
        try {
            Glide.with(context)
                .load(target)
                .override(200, 200)
                .error(
                    getGridIconRes(path)
                )
                .centerCrop()
                .into(this@loadThumbnailFile)
        } catch (e: IllegalArgumentException) {
            // ignored
        }
    }
}
