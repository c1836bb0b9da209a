/*
 * Finds the files under the given root whose paths match bin records and appends each match,
 * tagged as a bin entry, to the caller's result list.
 */
package com.dorratix.filemanager.repository

import com.dorratix.filemanager.enums.CategoryEnum
import app.filemanager.data.BinRoom
import app.filemanager.data.FileCategory
import java.io.File

internal class GetListFileBinSuspend(
            private val repository: CategoryRepository,
            private val rootDir: File,
            private val binItems: List<BinRoom>,
            private val result: MutableList<FileCategory>
        ) {
            suspend operator fun invoke() {
                // The repository starts from an empty list, and each loaded file is compared
                // against every bin record by exact path string.
                val loadFilesFormDir = repository.loadFilesFromDir(rootDir, list = mutableListOf())
                val files = loadFilesFormDir.map { it.file }
                for (file in files) {
                    binItems.forEach {
                        if (file.path == it.pathInBin) {
                            val fileCategory = FileCategory(CategoryEnum.BIN, file)
                            // The record's SD card flag is copied into isFavorite, and a file that
                            // matches two records is added twice, since the result list is only
                            // appended to.
                            fileCategory.isFavorite = it.isSdCard
                            result.add(fileCategory)
                        }
                    }
                }
            }
        }
