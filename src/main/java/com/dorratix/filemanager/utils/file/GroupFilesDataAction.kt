/*
 * For each entry passing filterFiles, wraps its file in a FileCategory of the given category. It
 * takes the group title from MediaStoreUtils.getGroupName with the category sort key and appends
 * the result to the shared list. The String argument is not used.
 */
package com.dorratix.filemanager.utils.file

import android.content.Context
import app.filemanager.data.FileCategory
import app.util.filetype.FileEntry
import com.dorratix.filemanager.enums.CategoryEnum
import java.io.File

class GroupFilesDataAction(
    private val filterFiles: (entry: FileEntry) -> Boolean,
    private val filesData: MutableList<FileCategory>,
    private val categoryEnum: CategoryEnum,
    private val context: Context
) : (FileEntry, String) -> Unit {
    override fun invoke(entry: FileEntry, s: String) {
        if (filterFiles(entry)) {
            val file = File(entry.filePath)
            val documentInfo = FileCategory(categoryEnum, file)
            documentInfo.titleGroup = MediaStoreUtils.getGroupName(
                this.context, "key_save_type_sort_file_category", file
            )
            filesData.add(documentInfo)
        }
    }
}
