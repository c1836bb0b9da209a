/*
 * Each call builds a new FileListAdapter whose item clicks go to a FileExtractClickHandler bound
 * to the given context.
 */
package com.dorratix.filemanager.dialog

import android.content.Context
import filelist.FileListAdapter

internal class FileExtractAdapterProvider(
    private val context: Context
) : () -> FileListAdapter {

    override fun invoke(): FileListAdapter {
        return FileListAdapter(
            FileExtractClickHandler(context)
        )
    }

}
