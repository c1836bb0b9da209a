package com.dorratix.filemanager.repository

import android.content.Context
import android.database.Cursor
import android.provider.MediaStore
import com.dorratix.filemanager.utils.file.MediaStoreUtils
import app.db.BinDao
import app.db.FavoriteDao
import app.db.SafeFolderDao
import app.filemanager.data.BinRoom
import app.filemanager.data.FavoriteRoom
import app.filemanager.data.SafeFolderRoom
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import app.sort.SortComparator

class CategoryRepository(
    val context: Context,
    private val binDao: BinDao,
    private val safeDao: SafeFolderDao,
    private val favoriteDao: FavoriteDao
) {

    suspend fun insertBin(bin: BinRoom) {
        withContext(Dispatchers.IO) {
            binDao.insertItem(bin)
        }
    }

    suspend fun deleteBin(path: String) {
        // Look up the bin entries stored under this path, then delete them
        val paths: List<String?> = listOf(path)
        val builder = StringBuilder()
        builder.append("SELECT ")
        builder.append("*")
        builder.append(" FROM bin WHERE pathInBin IN (")
        val size = paths.size
        // size is the number of paths to be bound; it is always 1 here because paths wraps the
        // single argument.
        com.facebook.appevents.c_2.b(size, builder)
        val query = t1.q_2.a(size, builder.append(")").toString())
        // The index advances once for every element, null or not, so each path keeps its position
        // counting from 1.
        var index = 1
        for (item in paths) {
            // Never taken here, since paths is built from a non-null String.
            if (item == null) {
                query.e(index)
            } else {
                query.h(index, item)
            }
            index++
        }
        binDao.database.b()
        val cursor: Cursor = binDao.database.i(query)
        // The finally block closes the cursor and releases the query even if a column lookup or
        // row read throws; in that case nothing is deleted.
        val bins = try {
            val folderPathRealIndex = y.q_2.p(cursor, "folderPathReal")
            val pathInBinIndex = y.q_2.p(cursor, "pathInBin")
            val timeMoveBinIndex = y.q_2.p(cursor, "timeMoveBin")
            val isSdCardIndex = y.q_2.p(cursor, "isSdCard")
            // Capacity is set to the row count so the list does not regrow while rows are read.
            val items = ArrayList<BinRoom>(cursor.count)
            while (cursor.moveToNext()) {
                val folderPathReal = cursor.getString(folderPathRealIndex)
                val pathInBin = cursor.getString(pathInBinIndex)
                val timeMoveBin = cursor.getLong(timeMoveBinIndex)
                // The flag is stored as an integer column; any non-zero value reads as true.
                val isSdCard = cursor.getInt(isSdCardIndex) != 0
                items.add(BinRoom(folderPathReal, pathInBin, timeMoveBin, isSdCard))
            }
            items
        } finally {
            cursor.close()
            query.release()
        }
        // Only the delete call is moved to the IO dispatcher. When no row matches, an empty list
        // is passed to delete.
        withContext(Dispatchers.IO) {
            binDao.delete(bins)
        }
    }

    suspend fun getAllBinRoom(): Flow<List<BinRoom>> {
        return withContext(Dispatchers.IO) {
            binDao.getAllItem()
        }
    }

    suspend fun insertSafe(safe: SafeFolderRoom) {
        withContext(Dispatchers.IO) {
            safeDao.insertItem(safe)
        }
    }

    suspend fun clearDataSafe() {
        withContext(Dispatchers.IO) {
            // first() takes one snapshot of the stored rows and deletes exactly those; rows
            // inserted after the snapshot are kept.
            safeDao.delete(safeDao.getAll().first())
        }
    }

    suspend fun getAllSafeRoom(): Flow<List<SafeFolderRoom>> {
        return withContext(Dispatchers.IO) {
            safeDao.getAll()
        }
    }

    suspend fun deleteSafe(path: String) {
        // Look up the safe folder entries stored under this path, then delete them
        val paths: List<String?> = listOf(path)
        val builder = StringBuilder()
        builder.append("SELECT ")
        builder.append("*")
        builder.append(" FROM safeFolder WHERE pathInSafe IN (")
        val size = paths.size
        // size is always 1 here because paths wraps the single argument.
        com.facebook.appevents.c_2.b(size, builder)
        val query = t1.q_2.a(size, builder.append(")").toString())
        // The index advances once for every element, so each path keeps its position counting from
        // 1.
        var index = 1
        for (item in paths) {
            if (item == null) {
                query.e(index)
            } else {
                query.h(index, item)
            }
            index++
        }
        safeDao.database.b()
        val cursor: Cursor = safeDao.database.i(query)
        // The finally block closes the cursor and releases the query even if reading throws; in
        // that case nothing is deleted.
        val safes = try {
            val folderPathRealIndex = y.q_2.p(cursor, "folderPathReal")
            val pathInSafeIndex = y.q_2.p(cursor, "pathInSafe")
            val isSdCardIndex = y.q_2.p(cursor, "isSdCard")
            val items = ArrayList<SafeFolderRoom>(cursor.count)
            while (cursor.moveToNext()) {
                val folderPathReal = cursor.getString(folderPathRealIndex)
                val pathInSafe = cursor.getString(pathInSafeIndex)
                val isSdCard = cursor.getInt(isSdCardIndex) != 0
                items.add(SafeFolderRoom(folderPathReal, pathInSafe, isSdCard))
            }
            items
        } finally {
            cursor.close()
            query.release()
        }
        // An empty list reaches delete when no safe folder is stored under this path.
        withContext(Dispatchers.IO) {
            safeDao.delete(safes)
        }
    }

    suspend fun deleteSafeList(list: List<SafeFolderRoom>) {
        withContext(Dispatchers.IO) {
            safeDao.delete(list)
        }
    }

    suspend fun getAllSafe(): Flow<List<String>> {
        return withContext(Dispatchers.IO) {
            safeDao.getAllParent()
        }
    }

    /**
     * Not suspending and not moved to IO, so the lookup runs on the caller's thread. endsWith is
     * case-sensitive here, so a name ending in ".APK" is left out.
     */
    fun getApkFiles(): ArrayList<FileFolderModel> =
        MediaStoreUtils.getFilesByCondition(
            context
        ) { it.endsWith(".apk") }.toArrayList()

    suspend fun getAllFileInDevice(): Flow<List<FileFolderModel>> {
        return withContext(Dispatchers.IO) {
            MediaStoreUtils.getFilesByConditionFlow(context, getAllFilesConditionWithoutExt())
        }
    }

    suspend fun getDownloadFile(): Flow<List<FileFolderModel>> {
        return withContext(Dispatchers.IO) {
            MediaStoreUtils.getFilesByConditionFlow(context, getDownloadFromApps())
        }
    }

    /**
     * The cursor holds the 100 most recently modified files of the four listed media types.
     */
    suspend fun getGroupFileRecent(): GroupFile {
        return withContext(Dispatchers.IO) {
            return@withContext MediaStoreUtils.getFilesByGroup(
                context,
                getCategoryFiles(),
                try {
                    context.contentResolver
                        .query(
                            MediaStore.Files.getContentUri("external"),
                            null,
                            "${MediaStore.Files.FileColumns.MEDIA_TYPE} = ? OR " +
                                    "${MediaStore.Files.FileColumns.MEDIA_TYPE} = ? OR" +
                                    " ${MediaStore.Files.FileColumns.MEDIA_TYPE} = ? OR" +
                                    " ${MediaStore.Files.FileColumns.MEDIA_TYPE} = ? ", // Return files having any of these media types
                            arrayOf(
                                MediaStore.Files.FileColumns.MEDIA_TYPE_AUDIO.toString(),
                                MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE.toString(),
                                MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO.toString(),
                                MediaStore.Files.FileColumns.MEDIA_TYPE_NONE.toString(),
                            ), // question marks in the first argument is automatically replaced with the text in this array
                            MediaStore.Files.FileColumns.DATE_MODIFIED + " DESC LIMIT 100"
                        )
                } catch (e: Exception) {
                    // A failed query hands a null cursor to getFilesByGroup instead of throwing.
                    null
                }
            )
        }
    }

    suspend fun getAllFavorite(): Flow<List<String>> {
        return withContext(Dispatchers.IO) {
            favoriteDao.getAllItem().map { items -> items.map { it.pathFavorite } }
        }
    }

    suspend fun getAllFavoriteRoom(): Flow<List<FavoriteRoom>> {
        return withContext(Dispatchers.IO) {
            favoriteDao.getAllItem()
        }
    }

    suspend fun insertFavorite(favorite: FavoriteRoom) {
        withContext(Dispatchers.IO) {
            favoriteDao.insertItem(favorite)
        }
    }

    suspend fun insertListFavorite(favorites: List<FavoriteRoom>) {
        withContext(Dispatchers.IO) {
            favoriteDao.insertItems(favorites)
        }
    }

    suspend fun removeFavorite(favorite: FavoriteRoom) {
        withContext(Dispatchers.IO) {
            favoriteDao.deleteItem(favorite)
        }
    }

    suspend fun removeListFavorite(favorites: List<FavoriteRoom>) {
        withContext(Dispatchers.IO) {
            favoriteDao.removeFavorites(favorites)
        }
    }

    suspend fun deleteListFavorite(list: List<FavoriteRoom>) {
        withContext(Dispatchers.IO) {
            favoriteDao.deleteItems(list)
        }
    }

    /**
     * Unlike the recent-files query, an exception from this query is not caught and propagates to
     * the caller.
     */
    suspend fun getGroupCompressData(): GroupFile {
        return withContext(Dispatchers.IO) {
            return@withContext MediaStoreUtils.getFilesByGroup(
                context,
                getCompressFiles(),
                context.contentResolver
                    .query(
                        MediaStore.Files.getContentUri("external"),
                        null,
                        "${MediaStore.Files.FileColumns.DATA} LIKE '%.zip'", null,
                        MediaStore.Files.FileColumns.DEFAULT_SORT_ORDER + " LIMIT 100"
                    )
            )
        }
    }

    /**
     * No sort order or limit is given, so every audio row is returned in provider order.
     */
    suspend fun getGroupAudioData(): GroupFile {
        return withContext(Dispatchers.IO) {
            MediaStoreUtils.getFilesByGroup(context, getAudioFiles(),
                context.contentResolver
                    .query(
                        MediaStore.Files.getContentUri("external"),
                        null,
                        "${MediaStore.Files.FileColumns.MEDIA_TYPE} = ? ", // Return files having this media type
                        arrayOf(
                            MediaStore.Files.FileColumns.MEDIA_TYPE_AUDIO.toString()
                        ), // question marks in the first argument is automatically replaced with the text in this array
                        null
                    )
            )
        }
    }

    suspend fun getGroupVideoData(): GroupFile {
        return withContext(Dispatchers.IO) {
            MediaStoreUtils.getFilesByGroup(context, getVideosFiles(),
                context.contentResolver
                    .query(
                        MediaStore.Files.getContentUri("external"),
                        null,
                        "${MediaStore.Files.FileColumns.MEDIA_TYPE} = ? ", // Return files having this media type
                        arrayOf(
                            MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO.toString()
                        ), // question marks in the first argument is automatically replaced with the text in this array
                        null
                    )
            )
        }
    }

    suspend fun getGroupImageData(): GroupFile {
        return withContext(Dispatchers.IO) {
            MediaStoreUtils.getFilesByGroup(context, getMediaFiles(),
                context.contentResolver
                    .query(
                        MediaStore.Files.getContentUri("external"),
                        null,
                        "${MediaStore.Files.FileColumns.MEDIA_TYPE} = ? ", // Return files having this media type
                        arrayOf(
                            MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE.toString()
                        ), // question marks in the first argument is automatically replaced with the text in this array
                        null
                    )
            )
        }
    }

    /**
     * MEDIA_TYPE_NONE covers every file the provider does not class as media, not only documents.
     */
    suspend fun getGroupDocumentData(): GroupFile {
        return withContext(Dispatchers.IO) {
            MediaStoreUtils.getFilesByGroup(context, getFileDocument(),
                context.contentResolver
                    .query(
                        MediaStore.Files.getContentUri("external"),
                        null,
                        "${MediaStore.Files.FileColumns.MEDIA_TYPE} = ? ", // Return files having this media type
                        arrayOf(
                            MediaStore.Files.FileColumns.MEDIA_TYPE_NONE.toString()
                        ), // question marks in the first argument is automatically replaced with the text in this array
                        null
                    )
            )
        }
    }

    suspend fun getAppUnUsed(): List<FileFolderModel> {
        return withContext(Dispatchers.IO) {
            return@withContext MediaStoreUtils.getFilesByCondition(context, getAppFromDB()).toArrayList()
        }
    }

    /**
     * The list is filled inside the IO block and returned only after that block finishes.
     */
    suspend fun getAppOnDevice(): List<FileFolderModel> {
        val list = arrayListOf<FileFolderModel>()
        withContext(Dispatchers.IO) {
            list.addAll(getListPackageSpecial(context))
        }
        return list
    }

    suspend fun getSystemAppOnDevice(): List<FileFolderModel> {
        val list = arrayListOf<FileFolderModel>()
        withContext(Dispatchers.IO) {
            list.addAll(getListPackageSpecial(context).filter { it.hasSystem })
        }
        return list
    }

    suspend fun getUserAppOnDevice(): List<FileFolderModel> {
        val list = arrayListOf<FileFolderModel>()
        withContext(Dispatchers.IO) {
            // A running system app satisfies isRun, so it appears in both this list and the system
            // list.
            list.addAll(getListPackageSpecial(context).filter { it.isRun || !it.hasSystem })
        }
        return list
    }

    suspend fun getStorageHome(): FileFolderModel {
        return withContext(Dispatchers.IO) {
            // Throws NullPointerException when getStorage returns null.
            return@withContext StorageUtils(context).getStorage()!!
        }
    }

    suspend fun getStorageClean(): FileFolderModel {
        return withContext(Dispatchers.IO) {
            // Unlike getStorageHome, a null storage is passed through here, with junk reset to 0.
            return@withContext FileFolderModel(
                StorageUtils(context).getStorage(), junk = 0
            )
        }
    }

    suspend fun getListStorageHome(): List<SizeFile> = withContext(Dispatchers.IO) {
        return@withContext FileUtils(context).getListSizeFile()
    }

    suspend fun getListFileRecent(): List<FileFolderModel> {
        return withContext(Dispatchers.IO) {
           MediaStoreUtils.getFilesByCondition(
                context,
                getTop100FromFile(),
            ).toArrayList()
        }
    }

    /**
     * Directories come first, then files, and each group is sorted with its own comparator mode.
     */
    suspend fun getListFile(path: String): List<FileFolderModel> {
        val dir = File(path)
        val listDirectory: MutableList<FileFolderModel> = mutableListOf<FileFolderModel>()
        val listFile: MutableList<FileFolderModel> = mutableListOf<FileFolderModel>()
        val result = mutableListOf<FileFolderModel>()

        withContext(Dispatchers.IO) {
            // listFiles returns null when the path is not a readable directory, so the result is
            // then empty.
            dir.listFiles()?.forEach {
                if (it.isDirectory) listDirectory.add(MediaStoreUtils.getFileDetail(it))
                else listFile.add(MediaStoreUtils.getFileDetail(it))
            }
        }

        result.addAll(listDirectory.sortedWith(SortComparator(4)))
        result.addAll(listFile.sortedWith(SortComparator(5)))
        return result
    }

    /**
     * Appends to the caller's list and returns that same list instance.
     */
    suspend fun loadFilesFromDir(
        file: File,
        list: MutableList<FileFolderModel>
    ): MutableList<FileFolderModel> {
        withContext(Dispatchers.IO) {
            file.listFiles()?.forEach {
                list.add(MediaStoreUtils.getFileDetail(it))
            }
        }
        return list
    }

    suspend fun getListFileBin(
        file: File,
        listCache: List<String>
    ): ArrayList<FileFolderModel> {
        val fileList = arrayListOf<FileFolderModel>()
        withContext(Dispatchers.IO) {
            // Already on IO; the nested withContext in loadFilesFromDir does not switch threads
            // again.
            loadFilesFromDir(file, fileList)
            // Keeps only entries whose path appears in listCache. Each check scans the list, so
            // cost grows with both sizes.
            fileList.removeAll { it.path !in listCache }
        }
        return fileList
    }

    suspend fun getAllFileGroupType(): Flow<List<TypeFile>> {
        return withContext(Dispatchers.IO) {
            getListTypeFile(context)
        }
    }

}
