/*
 * Lists recently modified non-empty files from MediaStore and groups them for display. The date
 * and size condition is passed through MediaStoreUtils.buildCacheExclusionQuery, and the order
 * comes from the saved sort preference. Each row that is not a directory becomes a RECENT
 * FileCategory with a group title. The results are an "all files" group followed by one group per
 * parent folder, and any exception is printed, leaving whatever groups were already built.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "CANNOT_OVERRIDE_INVISIBLE_MEMBER")

package com.dorratix.filemanager.repository

import android.database.Cursor
import android.provider.MediaStore
import com.filemanager.systemfile.R
import com.dorratix.filemanager.App
import com.dorratix.filemanager.enums.CategoryEnum
import com.dorratix.filemanager.utils.file.MediaStoreUtils
import app.filemanager.data.CategoryGroup
import app.filemanager.data.FileCategory
import java.io.File
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function2
import kotlinx.coroutines.CoroutineScope

internal class GroupFileRecentLambda(val repository: CategoryRepository, completion: Continuation<Any?>?) :
    SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<Unit>, Any?> {
    override fun invokeSuspend(result: Result<Any?>): Any? {
        return run {
            val context = repository.context

            val recentItems = mutableListOf<CategoryGroup>()
            val files = mutableListOf<FileCategory>()
            try {
                // The cutoff is divided by 1000 because DATE_MODIFIED is in seconds. For example,
                // a current time of 1,700,000,000,000 ms gives a cutoff of 1,697,408,000 s.
                val cursor: Cursor?
                var i = -1
                // non-empty files modified within the last 30 days
                cursor = context.contentResolver.query(
                    MediaStore.Files.getContentUri("external"),
                    arrayOf(MediaStore.Files.FileColumns.DATA, MediaStore.Files.FileColumns._ID, MediaStore.Files.FileColumns.DATE_MODIFIED),
                    MediaStoreUtils.buildCacheExclusionQuery(context, MediaStore.Files.FileColumns.DATE_MODIFIED + " > "
                            + (System.currentTimeMillis() - 2592000000L) / 1000 + " AND " + MediaStore.Files.FileColumns.SIZE + " > 0"), null,
                    MediaStoreUtils.getSortOrder(context, "key_save_type_sort_file_category")
                )
                if (cursor != null) {
                    // When the cursor is null, i stays -1, and cursor!! below throws into the
                    // outer catch.
                    i = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATA)
                }
                try {
                while (cursor!!.moveToNext()) {
                    val file = File(cursor.getString(i))
                    // MediaStore file rows can be directories, so these are skipped and only files
                    // are listed.
                    if (!file.isDirectory) {
                        files.add(FileCategory(CategoryEnum.RECENT, File(cursor.getString(i))).also {
                            it.setTitleGroup(MediaStoreUtils.getGroupName(context, "key_save_type_sort_file_category",file))
                        })
                    }
                }

                if (files.isNotEmpty()) {
                    // The all-files group at index 0 holds the files list itself. Folder groups
                    // follow in the order their first file appeared among the sorted rows.
                    recentItems.add(0, CategoryGroup(App.instance!!.createLocalizedContext().getString(R.string.all_file), files.size, files))

                    val groupedByFolder = files.groupBy { it.file.parentFile }
                    // This lambda's files parameter shadows the outer list and holds only that
                    // folder's items.
                    groupedByFolder.forEach { (folder, files) ->
                        recentItems.add(CategoryGroup(folder!!.name, files.size, files.toMutableList()))
                    }
                }
                } finally {
                    // Closing in finally releases the cursor even when building the groups throws.
                    cursor?.close()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Returns a new list, which is empty when the query fails or no recent files match.
            recentItems.toMutableList()
        }
    }


    override fun create(`p`: Any?, completion: Continuation<*>): Continuation<Unit> {
        return GroupFileRecentLambda(repository, completion as Continuation<Any?>)
    }

    override fun invoke(p1: CoroutineScope, p2: Continuation<Unit>): Any? {
        return (create(p1, p2) as GroupFileRecentLambda).invokeSuspend(Result.success(Unit))
    }
}
