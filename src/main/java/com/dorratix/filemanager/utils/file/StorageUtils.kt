/*
 * Builds, for each storage volume, a breakdown of used bytes by media category, and reports each
 * volume's used and total capacity. listStorageHomes queries MediaStore for images, videos and
 * audio under each volume's path. It takes compressed and document files from MediaStoreUtils and
 * sums on-disk file lengths per category. Used space those five sums leave over is reported as
 * OTHER, so the breakdown depends on getUsedSpace, which with getTotalSpace reads StatFs below
 * Android P and StorageStatsManager or File sizes from P on. The object keeps no state, and every
 * call queries afresh.
 */
package com.dorratix.filemanager.utils.file

import android.app.usage.StorageStatsManager
import android.content.Context
import android.os.Build
import android.os.StatFs
import android.os.storage.StorageManager
import android.provider.MediaStore
import com.dorratix.filemanager.enums.CategoryEnum
import com.dorratix.filemanager.model.StorageHome
import app.filemanager.data.FileCategory as CategoryFile
import java.io.File

object StorageUtils {
    @JvmStatic
    fun listStorageHomes(context: Context): ArrayList<StorageHome> =
        ArrayList<StorageHome>().apply {
            // The lazy delegate defers the volume lookup until forEach first reads it, and the
            // lookup happens once per call.
            val storages by lazy { StorageVolumes.getVolumes() }
            storages.forEach { storage ->
                val categories = mutableListOf<Pair<CategoryEnum, Long>>()
                // Only entries directly inside the storage path count when searching in folder
                val isSearchInFolder = false

                // The LIKE pattern is the volume path plus %, so /storage/emulated/0 becomes
                // /storage/emulated/0% and matches indexed files in every subfolder. The query
                // already drops rows whose _size is 0.
                val pathImages = storage.file.path
                val images = ArrayList<CategoryFile>()
                context.contentResolver.query(
                    MediaStore.Images.Media.getContentUri("external"),
                    arrayOf("_data", "_id", "_size"),
                    "_data like ? AND _size > 0",
                    arrayOf("$pathImages%"),
                    null
                )?.use { cursor ->
                    try {
                        // moveToFirst is false for an empty result, so the do-while body never
                        // runs when no rows match.
                        if (cursor.moveToFirst()) {
                            do {
                                val file = File(cursor.getString(cursor.getColumnIndex("_data")))
                                // With isSearchInFolder false the left side is true, so every
                                // returned row is kept and the parent-folder comparison is never
                                // evaluated.
                                if (!isSearchInFolder || pathImages == file.parent) {
                                    images.add(CategoryFile(CategoryEnum.IMAGE, file))
                                }
                            } while (cursor.moveToNext())
                        }
                    } catch (e: Exception) {
                        // A failure partway through the cursor keeps the rows already added and
                        // only prints the trace, so the size below can undercount.
                        e.printStackTrace()
                    }
                }
                // Sizes come from File.length on disk, not from the _size column, and a file that
                // no longer exists contributes 0.
                val imagesSize = images.sumOf { it.file.length() }

                // Same prefix query and filter as for images, run against the video collection.
                val pathVideos = storage.file.path
                val videos = ArrayList<CategoryFile>()
                context.contentResolver.query(
                    MediaStore.Video.Media.getContentUri("external"),
                    arrayOf("_data", "_id", "_size"),
                    "_data like ? AND _size > 0",
                    arrayOf("$pathVideos%"),
                    null
                )?.use { cursor ->
                    try {
                        if (cursor.moveToFirst()) {
                            do {
                                val file = File(cursor.getString(cursor.getColumnIndex("_data")))
                                if (!isSearchInFolder || pathVideos == file.parent) {
                                    videos.add(CategoryFile(CategoryEnum.VIDEO, file))
                                }
                            } while (cursor.moveToNext())
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                val videoSize = videos.sumOf { it.file.length() }

                // Compressed files come from MediaStoreUtils.getFilesByTypeInPath for the volume
                // path, with the same isSearchInFolder flag.
                val compressSize =
                    MediaStoreUtils.getFilesByTypeInPath(
                        context,
                        storage.file.path,
                        CategoryEnum.COMPRESS,
                        isSearchInFolder,
                    ).sumOf { it.file.length() }

                val pathAudios = storage.file.path
                val audios = ArrayList<CategoryFile>()
                // Audio also projects album_id and sorts by an order that
                // MediaStoreUtils.getSortOrder builds from a preference key. Only file sizes are
                // used afterwards, so the order does not change the sum.
                context.contentResolver.query(
                    MediaStore.Audio.Media.getContentUri("external"),
                    arrayOf("_data", "_id", "album_id", "_size"),
                    "_data like ? AND _size > 0",
                    arrayOf("$pathAudios%"),
                    MediaStoreUtils.getSortOrder(context, "key_save_type_sort_file_category")
                )?.use { cursor ->
                    try {
                        if (cursor.moveToFirst()) {
                            do {
                                val file = File(cursor.getString(cursor.getColumnIndex("_data")))
                                if (!isSearchInFolder || pathAudios == file.parent) {
                                    audios.add(CategoryFile(CategoryEnum.AUDIO, file))
                                }
                            } while (cursor.moveToNext())
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                val audioSize = audios.sumOf { it.file.length() }

                // Documents pass a literal false, which equals isSearchInFolder here.
                val documentsSize =
                    MediaStoreUtils.getFilesByTypeInPath(
                        context,
                        storage.file.path,
                        CategoryEnum.DOCUMENT,
                        false,
                    ).sumOf { it.file.length() }
                // The order of these adds fixes the order of the categories inside each
                // StorageHome.
                categories.apply {
                    add(CategoryEnum.IMAGE to imagesSize)
                    add(CategoryEnum.VIDEO to videoSize)
                    add(CategoryEnum.COMPRESS to compressSize)
                    add(CategoryEnum.AUDIO to audioSize)
                    add(CategoryEnum.DOCUMENT to documentsSize)
                    val totalSizeByCategory =
                        imagesSize + videoSize + compressSize + audioSize + documentsSize
                    // OTHER is the used space left after the five sums: 40,000 bytes used minus
                    // 32,000 counted gives 8,000.
                    val otherSize = getUsedSpace(context, storage.file) - totalSizeByCategory
                    add(CategoryEnum.OTHER to otherSize)
                }
                // A null volume type makes return@forEach skip this volume, although all of its
                // queries have already run. getUsedSpace is called again here instead of reusing
                // the value from the OTHER step.
                this.add(
                    StorageHome(
                        getUsedSpace(context, storage.file),
                        getTotalSpace(context, storage.file),
                        storage.type ?: return@forEach,
                        ArrayList(categories),
                        storage.file.path
                    )
                )
            }
        }

    /**
     * Returns capacity in bytes. Below Android P it multiplies the StatFs block count by the block
     * size, so 1,000,000 blocks of 4,096 bytes give 4,096,000,000. From P on, a file on no known
     * volume gives 0. The primary volume asks StorageStatsManager about the default UUID, and any
     * other volume uses File.totalSpace.
     */
    fun getTotalSpace(
        context: Context,
        file: File
    ): Long {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            val statFs = StatFs(file.path)
            val blockCount = statFs.blockCountLong
            val blockSize = statFs.blockSizeLong
            return blockCount * blockSize
        }
        val storageManager = context.getSystemService(Context.STORAGE_SERVICE) as StorageManager
        val storageVolume = storageManager.getStorageVolume(file) ?: return 0
        val totalSize: Long
        if (storageVolume.isPrimary) {
            val storageStatsManager =
                context.getSystemService(Context.STORAGE_STATS_SERVICE) as StorageStatsManager
            val uuid = StorageManager.UUID_DEFAULT
            totalSize = storageStatsManager.getTotalBytes(uuid)
        } else {
            totalSize = file.totalSpace
        }
        return totalSize
    }

    /**
     * Returns used bytes as total minus free, with the same version and volume split as
     * getTotalSpace. Below P, free means StatFs available blocks: 1,000,000 total and 250,000
     * available blocks of 4,096 bytes give 3,072,000,000 used.
     */
    fun getUsedSpace(
        context: Context,
        file: File
    ): Long {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            val statFs = StatFs(file.path)
            val blockCount: Long = statFs.blockCountLong
            val blockSize: Long = statFs.blockSizeLong
            val totalSize = blockCount * blockSize
            val statFs2 = StatFs(file.path)
            val blockSize2 = statFs2.blockSizeLong
            val freeSize = statFs2.availableBlocksLong * blockSize2
            return totalSize - freeSize
        }
        val storageManager = context.getSystemService(Context.STORAGE_SERVICE) as StorageManager
        // A file outside every volume reports 0 used, and listStorageHomes carries that 0 into its
        // OTHER result.
        val storageVolume = storageManager.getStorageVolume(file) ?: return 0
        val totalSize: Long
        val freeSize: Long
        if (storageVolume.isPrimary) {
            val storageStatsManager =
                context.getSystemService(Context.STORAGE_STATS_SERVICE) as StorageStatsManager
            val uuid = StorageManager.UUID_DEFAULT
            totalSize = storageStatsManager.getTotalBytes(uuid)
            freeSize = storageStatsManager.getFreeBytes(uuid)
        } else {
            totalSize = file.totalSpace
            freeSize = file.freeSpace
        }
        return totalSize - freeSize
    }
}
