/*
 * Queries MediaStore for non-empty files modified in the last 30 days and groups them by extension
 * type into CategoryGroup entries. Each path found becomes a FileCategory tagged IMAGE, with a
 * group title from MediaStoreUtils, and directories are skipped. Each group is first keyed by an
 * index from 0 to 6 and sorted on that index. Only then is it renamed to a localized label, so
 * groups appear in the order image, video, audio, document, apk, compress, other.
 */
package com.dorratix.filemanager.repository

import android.provider.MediaStore
import com.filemanager.systemfile.R
import com.dorratix.filemanager.App
import com.dorratix.filemanager.enums.CategoryEnum
import com.dorratix.filemanager.utils.file.MediaStoreUtils
import app.util.filetype.FileExtensionUtils
import java.io.File
import app.filemanager.data.CategoryGroup
import app.filemanager.data.FileCategory

suspend fun CategoryRepository.getAllFileGroupTypeBody(): List<CategoryGroup> {
    val allFiles = ArrayList<FileCategory>()
    val contentResolver = context.contentResolver
    val projection = arrayOf(MediaStore.Files.FileColumns.DATA, MediaStore.Files.FileColumns.DATE_MODIFIED, MediaStore.Files.FileColumns.SIZE)

    val now = System.currentTimeMillis()
    // 30 days in milliseconds, which is 2,592,000,000; subtracting it from now and dividing by
    // 1000 gives a cutoff in seconds, the unit MediaStore uses for DATE_MODIFIED.
    val retentionPeriod = 30L * 24 * 60 * 60 * 1000
    val retentionTime = (now - retentionPeriod).toLong() / 1000
    val selection = MediaStore.Files.FileColumns.DATE_MODIFIED + " > " + retentionTime + " AND " + MediaStore.Files.FileColumns.SIZE + " > 0"

    val sortOrder = MediaStoreUtils.getSortOrder(context, "key_save_type_sort_file_select_file")
    // The base selection is passed through buildCacheExclusionQuery before the query runs, and
    // MediaStoreUtils picks the sort order from the given key string.
    val cursor = contentResolver.query(MediaStore.Files.getContentUri("external"), projection, MediaStoreUtils.buildCacheExclusionQuery(context, selection), null, sortOrder)
    // pathColumn stays -1 only when the query returns null, and in that case the loop below never
    // runs.
    var pathColumn = -1
    if (cursor != null) {
        pathColumn = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATA)
    }
    while (cursor != null && cursor.moveToNext()) {
        val file = File(cursor.getString(pathColumn))
        if (!file.isDirectory) {
            val fileCategory = FileCategory(CategoryEnum.IMAGE, file)
            fileCategory.setTitleGroup(MediaStoreUtils.getGroupName(context, "key_save_type_sort_file_select_file", file))
            allFiles.add(fileCategory)
        }
    }
    cursor?.close()

    val sortedCategories = arrayListOf(
        App.instance!!.createLocalizedContext().getString(R.string.image),
        App.instance!!.createLocalizedContext().getString(R.string.video),
        App.instance!!.createLocalizedContext().getString(R.string.audio),
        App.instance!!.createLocalizedContext().getString(R.string.document),
        App.instance!!.createLocalizedContext().getString(R.string.apk),
        App.instance!!.createLocalizedContext().getString(R.string.compress),
        App.instance!!.createLocalizedContext().getString(R.string.other)
    )

    // Group files by extension
    val listFolder = ArrayList<CategoryGroup>()
    // When no files match, the result is an empty list, and no group is ever created for a type
    // that has no files.
    if (!allFiles.isEmpty()) {
        val fileMap = LinkedHashMap<Int, MutableList<FileCategory>>()
        for (category in allFiles) {
            // The checks run in order, so a path matching several predicates gets the first
            // matching key, and anything unmatched gets key 6.
            val typeKey = when {
                FileExtensionUtils.isImageFile(category.file.path) -> 0
                FileExtensionUtils.isVideoFile(category.file.path) -> 1
                FileExtensionUtils.isAudioFile(category.file.path) -> 2
                FileExtensionUtils.isDocumentFile(category.file.path) -> 3
                FileExtensionUtils.isApkFile(category.file.path) -> 4
                FileExtensionUtils.isArchiveFile(category.file.path) -> 5
                else -> 6
            }
            // Each group's list is created the first time its key appears, so every group holds at
            // least one file.
            var list = fileMap[typeKey]
            if (list == null) {
                list = ArrayList()
                fileMap[typeKey] = list
            }
            list.add(category)
        }
        for ((key, value) in fileMap) {
            listFolder.add(
                CategoryGroup(
                    key.toString(),
                    value.size,
                    value.toList()
                )
            )
        }
    }

    // Sort CategoryGroup by folderName
    listFolder.sortBy { it.folderName }

    // Keys are single digits, so sorting them as strings gives numeric order; for example, key "4"
    // becomes the apk label at sortedCategories[4].
    listFolder.forEach { it.folderName = sortedCategories[it.folderName.toInt()] }

    return listFolder.toList()
}
