/*
 * Keeps entries whose path isDocumentFile accepts and whose file still exists on disk.
 */
package com.dorratix.filemanager.utils.file

import app.util.filetype.FileEntry
import app.util.filetype.isDocumentFile
import java.io.File

object DocumentFilesFilter : (FileEntry) -> Boolean {
    override fun invoke(entry: FileEntry): Boolean {
        return entry.filePath.isDocumentFile
                && File(entry.filePath).exists()
    }
}
