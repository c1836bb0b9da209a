/*
 * Handles a tap on an extracted file: if the file still exists on disk it opens a preview of just
 * that one path, otherwise it shows a short "file does not exist" toast.
 */
package com.dorratix.filemanager.dialog

import android.content.Context
import android.widget.Toast
import app.filemanager.data.FileCategory
import com.filemanager.systemfile.R
import file.util.FileUtils

internal class FileExtractClickHandler(
    private val context: Context
) : (FileCategory) -> Unit {

    override fun invoke(category: FileCategory) {
        // The existence check is made at click time, so files deleted after listing get the toast
        // instead of a preview.
        if (category.file.exists()) {
            FileUtils.openPreview(
                category.file.path,
                app.filemanager.util.FileUtils.singletonList2(category.file.path),
                context,
                false,
                null
            )
        } else {
            Toast.makeText(
                context,
                R.string.file_does_not_exist,
                Toast.LENGTH_SHORT
            ).show()
        }
    }

}
