/*
 * Builds grouped lists of the files found under the Download folder of every storage volume. Files
 * from all volumes go into one list, which is sorted in place by the mode saved in shared
 * preferences. That list is then wrapped as an "all files" group followed by one group per parent
 * folder. create and invoke build a fresh instance and run it at once.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "CANNOT_OVERRIDE_INVISIBLE_MEMBER")

package com.dorratix.filemanager.repository

import android.content.Context
import com.filemanager.systemfile.R
import com.dorratix.filemanager.App
import com.dorratix.filemanager.utils.file.MediaStoreUtils
import com.dorratix.filemanager.utils.file.StorageVolumes
import app.filemanager.data.CategoryGroup
import app.filemanager.data.FileCategory
import app.util.StringFormats
import java.io.File
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function2
import kotlinx.coroutines.CoroutineScope

internal class DownloadFileLambda(val repository: CategoryRepository, completion: Continuation<Any?>?) :
    SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<Unit>, Any?> {
    override fun invokeSuspend(result: Result<Any?>): Any? {
        return run {
            val context = repository.context
            val allList = mutableListOf<FileCategory>()
            val groupList = mutableListOf<CategoryGroup>()

            // Lấy path Downloads từ mọi volume
            for (v in StorageVolumes.getVolumes()) {
                // The path is the volume root plus "/Download/"; for example, a root of
                // /storage/emulated/0 gives /storage/emulated/0/Download/.
                val downloadPath = v.file.path + "/Download/"
                val downloadDir = File(downloadPath)

                val files = ArrayList<FileCategory>()
                // collectDownloadFiles fills a fresh list for each volume, which is then appended,
                // so files stay in volume order until the sort.
                MediaStoreUtils.collectDownloadFiles(files, downloadDir, context)
                allList.addAll(files)
            }

            // Sort
            val sharedPreferences = context.getSharedPreferences("com.example.filemanager", Context.MODE_PRIVATE)
            // A missing key reads as 1, and values outside 1 to 6 use the else mode. A list of
            // zero or one items is left as it is.
            when (sharedPreferences.getInt("key_save_type_sort_file_category", 1)) {
                1 -> if (allList.size > 1) StringFormats.sortByMode(25, allList)
                2 -> if (allList.size > 1) StringFormats.sortByMode(22, allList)
                3 -> if (allList.size > 1) StringFormats.sortByMode(26, allList)
                4 -> if (allList.size > 1) StringFormats.sortByMode(23, allList)
                5 -> if (allList.size > 1) StringFormats.sortByMode(24, allList)
                6 -> if (allList.size > 1) StringFormats.sortByMode(27, allList)
                else -> if (allList.size > 1) StringFormats.sortByMode(28, allList)
            }

            if (allList.isNotEmpty()) {
                // The all-files group sits at index 0 and holds allList itself rather than a copy.
                groupList.add(0, CategoryGroup(App.instance!!.createLocalizedContext().getString(R.string.all_file), allList.size, allList))

                // groupBy keeps folders in the order their first file appears in the sorted list,
                // and each folder's files keep their sorted order.
                val groupedByFolder = allList.groupBy { it.file.parentFile }
                groupedByFolder.forEach { (folder, files) ->
                    groupList.add(CategoryGroup(folder!!.name, files.size, files.toMutableList()))
                }
            }

            // Returns a new list of the groups, which is empty when no download files were found.
            groupList.toMutableList()
        }
    }

    override fun create(`p`: Any?, completion: Continuation<*>): Continuation<Unit> {
        return DownloadFileLambda(repository, completion as Continuation<Any?>)
    }

    override fun invoke(p1: CoroutineScope, p2: Continuation<Unit>): Any? {
        return (create(p1, p2) as DownloadFileLambda).invokeSuspend(Result.success(Unit))
    }
}
