/*
 * Sorts the visible entries of one directory into two caller-owned lists: subdirectories go to
 * dirList and non-empty regular files to fileList, each wrapped as an explorer entry.
 */
package com.dorratix.filemanager.repository

import com.dorratix.filemanager.enums.CategoryEnum
import app.filemanager.data.FileCategory
import java.io.File

internal class GetListFileSuspend(
            private val directory: File,
            private val dirList: MutableList<FileCategory>,
            private val fileList: MutableList<FileCategory>
        ) {

            suspend operator fun invoke(): Unit? {
                // listFiles yields null when the path is not a readable directory, so null tells
                // the caller nothing was listed, while Unit means the listing ran.
                val files = directory.listFiles() ?: return null
                for (file in files) {
                    if (!file.isHidden) {
                        val fileCategory = FileCategory(CategoryEnum.EXPLORER, file)
                        if (file.isDirectory) {
                            // Directories are added without any size or existence check.
                            dirList.add(fileCategory)
                        } else {
                            if (fileCategory.file.exists() && fileCategory.file.length() > 0) { // skip missing and empty (0 byte) files
                                fileList.add(fileCategory)
                            }
                        }
                    }
                }
                return Unit
            }
        }
