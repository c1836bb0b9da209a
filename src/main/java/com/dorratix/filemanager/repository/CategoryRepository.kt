/*
 * Wraps three Room DAOs (bin, safe folder and favorite) plus file and MediaStore scans, and moves
 * each call onto Dispatchers.IO with withContext. Most insert, read and delete calls pass straight
 * through to a DAO. deleteBin and deleteSafe first run a hand-built SELECT ... IN query to load
 * the matching rows, then delete those rows on IO. Grouped category lists are built by separate
 * lambda or suspend classes that are given this repository. Directory listings return folders
 * first and then files, each sorted with its own SortComparator mode.
 */
package com.dorratix.filemanager.repository

import android.content.Context
import android.content.pm.ApplicationInfo
import android.database.Cursor
import com.dorratix.filemanager.utils.file.MediaStoreUtils
import app.db.BinDao
import app.db.FavoriteDao
import app.db.SafeFolderDao
import app.filemanager.data.BinRoom
import app.filemanager.data.FavoriteRoom
import app.filemanager.data.SafeFolderRoom
import java.io.File
import kotlinx.coroutines.Dispatchers
import app.filemanager.data.CategoryGroup
import app.filemanager.data.MyApplicationInfo
import app.filemanager.data.Recent
import kotlinx.coroutines.CoroutineScope
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.appendPlaceholders
import app.filemanager.data.FileCategory
import kotlinx.coroutines.withContext
import app.sort.SortComparator

/**
 * Holds no state of its own beyond the context used for MediaStore scans and the three DAOs. Every
 * suspend method here switches to IO internally, so callers may start them from the main
 * dispatcher.
 */
class CategoryRepository(
    val context: Context,
    val binDao: BinDao,
    val safeDao: SafeFolderDao,
    val favoriteDao: FavoriteDao
) {

    suspend fun insertBin(bin: BinRoom) {
        withContext(Dispatchers.IO) {
            binDao.insertItem(bin)
        }
    }

    /**
     * Works like a Room-generated query method, but is written out by hand. Rows are matched by
     * pathInBin, so every row stored under that exact path is removed, and a path with no row
     * deletes nothing.
     */
    suspend fun deleteBin(path: String) {
        // Look up the bin entries stored under this path, then delete them
        val paths: List<String?> = listOf(path)
        val builder = StringBuilder()
        builder.append("SELECT ")
        builder.append("*")
        builder.append(" FROM bin WHERE pathInBin IN (")
        val size = paths.size
        // Adds one "?" per path. With the single path here, the SQL becomes "SELECT * FROM bin
        // WHERE pathInBin IN (?)".
        appendPlaceholders(builder, size)
        // The acquired query comes from Room's pool and must be released, which the finally block
        // below does.
        val query = RoomSQLiteQuery.acquire(builder.append(")").toString(), size)
        // SQLite bind indices start at 1, not 0.
        var index = 1
        for (item in paths) {
            if (item == null) {
                query.bindNull(index)
            } else {
                query.bindString(index, item)
            }
            index++
        }
        // The lookup runs on the caller's dispatcher before any withContext; only the delete below
        // is moved to IO.
        binDao.database.assertNotSuspendingTransaction()
        val cursor: Cursor = binDao.database.query(query)
        val bins = try {
            val folderPathRealIndex = getColumnIndexOrThrow(cursor, "folderPathReal")
            val pathInBinIndex = getColumnIndexOrThrow(cursor, "pathInBin")
            val timeMoveBinIndex = getColumnIndexOrThrow(cursor, "timeMoveBin")
            val isSdCardIndex = getColumnIndexOrThrow(cursor, "isSdCard")
            // The list is presized to the row count. Zero rows produce an empty list, which is
            // still passed to delete.
            val items = ArrayList<BinRoom>(cursor.count)
            while (cursor.moveToNext()) {
                val folderPathReal = cursor.getString(folderPathRealIndex)
                val pathInBin = cursor.getString(pathInBinIndex)
                val timeMoveBin = cursor.getLong(timeMoveBinIndex)
                // The Boolean column is read back as an integer, and any nonzero value becomes
                // true.
                val isSdCard = cursor.getInt(isSdCardIndex) != 0
                items.add(BinRoom(folderPathReal, pathInBin, timeMoveBin, isSdCard))
            }
            items
        } finally {
            cursor.close()
            query.release()
        }
        withContext(Dispatchers.IO) {
            binDao.delete(bins)
        }
    }

    suspend fun getAllBinRoom(): List<BinRoom> {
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
            // Takes one snapshot of the stored rows and deletes exactly those; rows inserted after
            // the snapshot are kept.
            safeDao.delete(safeDao.getAllSafeFolders())
        }
    }

    suspend fun getAllSafeRoom(): List<SafeFolderRoom> {
        return withContext(Dispatchers.IO) {
            safeDao.getAllSafeFolders()
        }
    }

    /**
     * Follows the same steps as deleteBin, against the safeFolder table matched on pathInSafe.
     * That table is read without a timestamp column.
     */
    suspend fun deleteSafe(path: String) {
        // Look up the safe folder entries stored under this path, then delete them
        val paths: List<String?> = listOf(path)
        val builder = StringBuilder()
        builder.append("SELECT ")
        builder.append("*")
        builder.append(" FROM safeFolder WHERE pathInSafe IN (")
        val size = paths.size
        // With one path, this yields "SELECT * FROM safeFolder WHERE pathInSafe IN (?)".
        appendPlaceholders(builder, size)
        val query = RoomSQLiteQuery.acquire(builder.append(")").toString(), size)
        var index = 1
        for (item in paths) {
            if (item == null) {
                query.bindNull(index)
            } else {
                query.bindString(index, item)
            }
            index++
        }
        // As in deleteBin, the SELECT runs on the calling dispatcher; only the delete runs on IO.
        safeDao.database.assertNotSuspendingTransaction()
        val cursor: Cursor = safeDao.database.query(query)
        val safes = try {
            val folderPathRealIndex = getColumnIndexOrThrow(cursor, "folderPathReal")
            val pathInSafeIndex = getColumnIndexOrThrow(cursor, "pathInSafe")
            val isSdCardIndex = getColumnIndexOrThrow(cursor, "isSdCard")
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
        withContext(Dispatchers.IO) {
            safeDao.delete(safes)
        }
    }

    suspend fun deleteSafeList(list: List<SafeFolderRoom>) {
        withContext(Dispatchers.IO) {
            safeDao.delete(list)
        }
    }

    suspend fun getAllSafe(): List<FileCategory> {
        return withContext(Dispatchers.IO) {
            getAllSafeBody()
        }
    }

    /**
     * Not a suspend function and not moved to IO, so the scan runs on whichever thread calls it.
     * The suffix test is case-sensitive: "a.apk" matches but "a.APK" does not.
     */
    fun getApkFiles(): ArrayList<FileCategory> =
        MediaStoreUtils.getFilesByCondition(
            context
        ) { it.endsWith(".apk") }

    suspend fun getAllFileInDevice(): List<FileCategory> {
        return withContext(Dispatchers.IO) {
            getAllFileInDeviceBody()
        }
    }

    /**
     * The Download folder of every volume: an "all files" group, then one group per folder.
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun getDownloadFile(): List<CategoryGroup> {
        // The lambda object is built with this repository and null, then cast to the block type
        // withContext expects. That cast is unchecked, hence the suppression. getGroupFileRecent,
        // the archive, audio and document groups, and getAppUnUsed all follow this same pattern.
        return withContext(Dispatchers.IO, DownloadFileLambda(this, null) as suspend CoroutineScope.() -> List<CategoryGroup>)
    }

    /**
     * Files modified most recently, grouped as the other categories are.
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun getGroupFileRecent(): List<CategoryGroup> {
        return withContext(Dispatchers.IO, GroupFileRecentLambda(this, null) as suspend CoroutineScope.() -> List<CategoryGroup>)
    }

    suspend fun getAllFavorite(): List<FileCategory> {
        return withContext(Dispatchers.IO) {
            getAllFavoriteBody()
        }
    }

    suspend fun getAllFavoriteRoom(): List<FavoriteRoom> {
        return withContext(Dispatchers.IO) {
            favoriteDao.getAllFavorites()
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

    /**
     * Calls the same DAO method as removeListFavorite, so the two behave identically.
     */
    suspend fun deleteListFavorite(list: List<FavoriteRoom>) {
        withContext(Dispatchers.IO) {
            favoriteDao.removeFavorites(list)
        }
    }

    /**
     * Archives by extension (the archive set, not only .zip).
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun getGroupCompressData(): List<CategoryGroup> {
        return withContext(Dispatchers.IO, GroupCompressDataLambda(this, null) as suspend CoroutineScope.() -> List<CategoryGroup>)
    }

    @Suppress("UNCHECKED_CAST")
    suspend fun getGroupAudioData(): List<CategoryGroup> {
        return withContext(Dispatchers.IO, GroupAudioDataLambda(this, null) as suspend CoroutineScope.() -> List<CategoryGroup>)
    }

    /**
     * The suspend object is created inside the IO block and invoked there, so all of its work runs
     * on IO. getGroupImageData and getListFileRecent do the same.
     */
    suspend fun getGroupVideoData(): List<CategoryGroup> {
        return withContext(Dispatchers.IO) {
            GroupVideoDataSuspend(this@CategoryRepository)()
        }
    }

    suspend fun getGroupImageData(): List<CategoryGroup> {
        return withContext(Dispatchers.IO) {
            GroupImageDataSuspend(this@CategoryRepository)()
        }
    }

    /**
     * Documents by extension.
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun getGroupDocumentData(): List<CategoryGroup> {
        return withContext(Dispatchers.IO, GroupDocumentDataLambda(this, null) as suspend CoroutineScope.() -> List<CategoryGroup>)
    }

    @Suppress("UNCHECKED_CAST")
    suspend fun getAppUnUsed(): List<MyApplicationInfo> {
        return withContext(Dispatchers.IO, AppUnUsedLambda(this, null) as suspend CoroutineScope.() -> List<MyApplicationInfo>)
    }

    @Suppress("UNCHECKED_CAST")
    suspend fun getAppOnDevice(): List<ApplicationInfo> {
        val list = arrayListOf<ApplicationInfo>()
        // The block returns Unit, so results reach the caller only through list, which is handed
        // to the lambda and returned once withContext completes.
        withContext(Dispatchers.IO, AppOnDeviceLambda(this, list, null) as suspend CoroutineScope.() -> Unit)
        return list
    }

    suspend fun getListFileRecent(): List<Recent> {
        return withContext(Dispatchers.IO) {
            GetListFileRecentSuspend(this@CategoryRepository)()
        }
    }

    /**
     * Folders and files are collected on IO into two separate lists. Sorting happens afterwards on
     * the caller's dispatcher.
     */
    suspend fun getListFile(path: String): List<FileCategory> {
        val dir = File(path)
        val listDirectory: MutableList<FileCategory> = mutableListOf<FileCategory>()
        val listFile: MutableList<FileCategory> = mutableListOf<FileCategory>()
        val result = mutableListOf<FileCategory>()

        withContext(Dispatchers.IO) {
            // Hidden entries are skipped, and so are missing or empty files.
            GetListFileSuspend(dir, listDirectory, listFile)()
        }

        // Directories always come before files. For example, two folders and three files give the
        // two folders first, then the three files, each set ordered by its own comparator mode.
        result.addAll(listDirectory.sortedWith(SortComparator(4)))
        result.addAll(listFile.sortedWith(SortComparator(5)))
        return result
    }

    /**
     * Lists every file under the bin folder, however deep, keeping the ones a bin row names.
     */
    suspend fun getListFileBin(
        file: File,
        listCache: List<String>
    ): ArrayList<FileCategory> {
        val fileList = arrayListOf<FileCategory>()
        withContext(Dispatchers.IO) {
            // Fills fileList in place from the whole tree under file.
            loadFilesFromDir(file, fileList)
            // Keeps only files whose path string exactly equals an entry in listCache. For
            // example, with cache ["/bin/a"] and files /bin/a and /bin/b, only /bin/a remains.
            // Each file does a linear search of the list.
            fileList.removeAll { it.file.path !in listCache }
        }
        return fileList
    }

    /**
     * Runs the shared body on IO and returns its groups unchanged.
     */
    suspend fun getAllFileGroupType(): List<CategoryGroup> {
        return withContext(Dispatchers.IO) {
            getAllFileGroupTypeBody()
        }
    }

}
