/*
 * Recursively gathers every plain file under a directory into the caller's list, tagging each
 * CategoryEnum.DOWNLOAD whatever folder holds it.
 */
package com.dorratix.filemanager.repository

import com.dorratix.filemanager.enums.CategoryEnum
import app.filemanager.data.FileCategory
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun CategoryRepository.loadFilesFromDir(dir: File, list: MutableList<FileCategory>): List<FileCategory> {
    // A null from listFiles, as for an unreadable or non-directory path, adds nothing.
    withContext(Dispatchers.IO) {
        // walks the directory tree recursively, collecting plain files
        dir.listFiles()?.forEach {
            if (it.isDirectory) {
                // Recursion appends into the same list, so the returned list is the one passed in.
                loadFilesFromDir(it, list)
            } else {
                list.add(FileCategory(CategoryEnum.DOWNLOAD, it))
            }
        }
    }
    return list
}
