/*
 * Keeps entries whose path isArchiveFile accepts and whose file still exists on disk.
 */
package com.dorratix.filemanager.utils.file

import app.util.filetype.FileEntry
import app.util.filetype.isArchiveFile
import java.io.File

object CompressFilesFilter : (FileEntry) -> Boolean {
    override fun invoke(entry: FileEntry): Boolean {
        return entry.filePath.isArchiveFile
                && File(entry.filePath).exists()
    }
}
