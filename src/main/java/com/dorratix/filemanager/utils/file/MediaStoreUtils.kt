/*
 * Queries the device's external MediaStore files table to build file lists for search, duplicate
 * detection, per-folder category groups and type filters, and runs copy, move and restore jobs
 * over java.io.File paths. The query methods share one pattern: read the DATA path column, filter
 * each path through a predicate and the exclusion check, and wrap the paths that pass in
 * FileCategory objects tagged with a CategoryEnum. Sort order and group titles come from integer
 * choices stored in the "com.example.filemanager" shared preferences, read by getSortOrder and
 * getGroupName. Copy and restore report progress through caller callbacks and stop between
 * top-level entries when the shared cancelState is 1.
 */
package com.dorratix.filemanager.utils.file

import android.content.ContentResolver
import android.content.Context
import android.database.Cursor
import android.provider.MediaStore
import android.util.Log
import app.filemanager.data.CategoryGroup
import app.filemanager.data.DateSelectFile
import app.filemanager.data.FileCategory
import app.filemanager.data.Restore
import com.filemanager.explorer.analysis.exceptions.SAFException
import com.filemanager.systemfile.R
import com.dorratix.filemanager.App
import com.dorratix.filemanager.enums.CategoryEnum
import com.dorratix.filemanager.model.MoveTo
import com.dorratix.filemanager.utils.AppUtils
import app.dialogs.MoveToDialog
import duplicate.DuplicateGroup
import exclusion.isExcludedFile
import filehash.getFileHash
import com.dorratix.filemanager.utils.file.FileUtils.getFolderSize
import app.util.filetype.FileEntry
import app.util.filetype.FileExtensionUtils as FileExtensionCategory
import app.files.FileHelper.createFile
import app.files.FileHelper.createFolder
import java.io.File
import java.util.ArrayList
import java.util.Locale

object MediaStoreUtils {
    /**
     * Shared flag read by copy and restore before each top-level entry. The value 1 ends the loop
     * with a plain return, so neither onComplete nor onError is called for the remaining entries.
     */
    var cancelState = 0
    var cachedPath: String? = null

    /**
     * Returns every MediaStore row with a positive size whose path passes condition and is not
     * excluded, each tagged CategoryEnum.SEARCH, in the order chosen by the
     * "key_save_type_sort_file_search" preference. Any exception is printed and swallowed,
     * including a null cursor hitting the !! below. The caller then gets whatever was collected up
     * to that point, possibly an empty list.
     */
    fun getFilesByCondition(
        context: Context,
        condition: (String) -> Boolean
    ): ArrayList<FileCategory> {
        val fileList = ArrayList<FileCategory>()
        val currentTime = System.currentTimeMillis()
        var cursor: Cursor? = null
        try {
            val sourceUri = MediaStore.Files.getContentUri("external")
            val file = arrayOf(
                MediaStore.Files.FileColumns.DATA,
                MediaStore.Files.FileColumns.SIZE,
            )
            // The SIZE > 0 selection drops empty files and rows that have no stored size.
            cursor = context.contentResolver.query(
                sourceUri,
                file,
                " " + MediaStore.Files.FileColumns.SIZE + " > 0",
                null,
                getSortOrder(context, "key_save_type_sort_file_search")
            )
            // Get index columns
            val indexPath: Int = cursor!!.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATA)
            while (cursor.moveToNext()) {
                val filePath = cursor.getString(indexPath)
                // The caller's condition runs first, so isExcludedFile is only reached for paths
                // the condition already accepts.
                if (condition(filePath) && !isExcludedFile(File(filePath))) {
                    fileList.add(FileCategory(CategoryEnum.SEARCH, File(filePath)))
                }
            }
            cursor.close()
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            cursor?.close()
        }
        Log.d("TAG1234", "getAllFileInDevice: ${System.currentTimeMillis() - currentTime}")
        return fileList
    }

    /**
     * Search source that keeps paths outside system, app-private and hidden areas, using plain
     * string prefix and substring tests. For example,
     * "/storage/emulated/0/Android/media/com.whatsapp/a.jpg" is dropped by the "media/com."
     * prefix. "/storage/emulated/0/Android/media/WhatsApp/Media/a.jpg" is kept, since only the
     * "WhatsApp/." hidden subpath is rejected.
     */
    fun getAllFileInDevice(context: Context): ArrayList<FileCategory> {
        return getFilesByCondition(context) { filePath ->
            !filePath.startsWith("/system/") &&
                    !filePath.startsWith("/sdcard/Android/data/") &&
                    !filePath.startsWith("/sdcard/Android/obb/") &&
                    !filePath.startsWith("/storage/emulated/0/Android/data/") &&
                    !filePath.startsWith("/storage/emulated/0/Android/obb/") &&
                    !filePath.startsWith("/storage/emulated/0/Android/media/.") &&
                    !filePath.startsWith("/storage/emulated/0/Android/media/com.") &&
                    !filePath.startsWith("/storage/emulated/0/Android/media/WhatsApp/.") &&
                    !filePath.startsWith("/.") &&
                    !filePath.contains("/.thumbnails/") &&
                    !filePath.contains("/.trashed-") &&
                    !filePath.contains("/.cache/") &&
                    !filePath.contains("/LOST.DIR/")
        }
    }

    /**
     * Finds files with the same stored size and getFileHash result and returns one DuplicateGroup
     * per key that has at least two members, titled with the first member's file name. Example: a
     * (100 bytes), b (100 bytes) and c (200 bytes), where a and b hash alike, give one group [a,
     * b]. c stays alone and is dropped.
     */
    fun getDuplicateFiles(context: Context): ArrayList<DuplicateGroup> {
        val currentTime = System.currentTimeMillis()
        val duplicateFiles = ArrayList<DuplicateGroup>()
        val fileList = ArrayList<FileCategory>()
        var cursor: Cursor? = null
        try {
            val sourceUri = MediaStore.Files.getContentUri("external")
            val file = arrayOf(
                MediaStore.Files.FileColumns.DATA,
                MediaStore.Files.FileColumns.SIZE,
            )
            cursor = context.contentResolver.query(
                sourceUri,
                file,
                MediaStore.Files.FileColumns.SIZE + " > 0",
                null,
                getSortOrder(context, "key_save_type_sort_file_search")
            )
            // Get index columns
            val indexPath: Int = cursor!!.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATA)
            while (cursor.moveToNext()) {
                val filePath = cursor.getString(indexPath)
                // Despite the name, this reads the SIZE column. It is stored through
                // setDateModified and read back by getDateModified as the first half of the
                // grouping key.
                val dateModified =
                    cursor.getLong(cursor.getColumnIndex(MediaStore.Files.FileColumns.SIZE))
                val itemFile = File(filePath)
                // Directories are skipped here, so getFileHash below is only asked for regular
                // files.
                if (!isExcludedFile(itemFile) && !itemFile.isDirectory) {
                    val fileCategory =
                        FileCategory(CategoryEnum.DUPLICATE, itemFile).apply {
                            this.setDateModified(
                                dateModified
                            )
                        }
                    fileList.add(fileCategory)
                }
            }
            cursor.close()
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            cursor?.close()
        }
        Log.d("TAG1234", "getDuplicateFiles11: ${System.currentTimeMillis() - currentTime}")
        // MediaStore rows can outlive their files on disk, so entries whose file no longer exists
        // are removed before hashing.
        val validFile: ArrayList<FileCategory> = fileList.filter {
            it.getFile().exists()
        } as ArrayList<FileCategory>

        // Files sharing the stored size and the getFileHash result count as duplicates
        val groupedFiles = validFile.groupBy {
            // Every remaining file is hashed once here, whatever its size. groupBy keeps keys in
            // first-seen order, so groups follow the preference sort order of their first member.
            val dateModified = it.getDateModified()
            val md5Hash = getFileHash(it.getFile())
            Pair(dateModified, md5Hash)
        }

        // Keys with a single file are not duplicates and are left out.
        groupedFiles.forEach { (_, files) ->
            if (files.size > 1) {
                val dateSelectFile = DateSelectFile(files[0].getFile().name)
                val dateModified = files[0].getDateModified()
                val md5Hash = getFileHash(files[0].getFile())
                duplicateFiles.add(DuplicateGroup(
                    dateSelectFile,
                    ArrayList(files)
                ))
            }
        }
        Log.d("TAG1234", "getDuplicateFiles22: ${System.currentTimeMillis() - currentTime}")
        return duplicateFiles
    }

    /**
     * Appends a NOT LIKE clause on the DATA column for each excluded path fragment wrapped in %
     * wildcards, joined with AND. With an app name of "My App", the second fragment becomes
     * "/MyApp/Cache/". The "/.%" entry yields "NOT LIKE '%/.%%'", which rejects any path
     * containing a dot-prefixed segment. existingQuery needs to be a complete condition, since the
     * result is existingQuery + " AND " + clauses.
     */
    fun buildCacheExclusionQuery(context: Context, existingQuery: String): String {
        val excludedPaths = arrayOf(
            "/storage/emulated/0/Android/data/",
            "/" + context.getString(R.string.app_name)
                .replace("\\s+".toRegex(), "") + "/Cache/",
            "/system/",
            "/cache/",
            "/.%"
        )

        val queryBuilder = StringBuilder()

        // Each clause ends with " AND ", five characters, which the delete after the loop cuts
        // from the last clause only. The array is never empty, so the builder always holds at
        // least five characters there.
        for (index in 0 until excludedPaths.size) {
            queryBuilder.append("${MediaStore.Files.FileColumns.DATA} NOT LIKE '%${excludedPaths[index]}%' AND ")
        }
        // Remove the trailing " AND " from the query
        queryBuilder.delete(queryBuilder.length - 5, queryBuilder.length)

        val newQuery = queryBuilder.toString()
        return existingQuery + " AND " + newQuery
    }
    // Sort order helper method
    fun getSortOrder(context: Context, keySort: String): String {
        // Maps the stored sort choice to an ORDER BY clause: 2 oldest first, 3 largest first, 4
        // smallest first, 5 name A to Z, 6 name Z to A. The default 1 and any unknown value give
        // DATE_MODIFIED DESC, newest first.
        val sharedPreferences = context.getSharedPreferences("com.example.filemanager", Context.MODE_PRIVATE)
        return when (sharedPreferences.getInt(keySort, 1)) {
            2 -> MediaStore.Files.FileColumns.DATE_MODIFIED + " ASC"
            3 -> MediaStore.Files.FileColumns.SIZE + " DESC"
            4 -> MediaStore.Files.FileColumns.SIZE + " ASC"
            5 -> MediaStore.Files.FileColumns.DISPLAY_NAME + " ASC"
            6 -> MediaStore.Files.FileColumns.DISPLAY_NAME + " DESC"
            else -> MediaStore.Files.FileColumns.DATE_MODIFIED + " DESC"
        }
    }

    /**
     * Returns the section header for file under the sort choice stored at key, using
     * getSortOrder's numbering. Choices 1 and 2 give date headers, 3 and 4 give size ranges, and 5
     * and 6 give the lowercased first character of the name. Example: a 5 MB file is 5,242,880
     * bytes, not below 1,048,576 but below 10,485,760, so it lands in "1 - 10 MB".
     */
    fun getGroupName(context: Context, key: String, file: File): String {
        return when (context.getSharedPreferences(
            "com.example.filemanager",
            Context.MODE_PRIVATE
        ).getInt(key, 1)) {
            1, 2 -> AppUtils.formatDate(file.lastModified(), context)
            3, 4 -> {
                when {
                    // Bounds are checked in rising order, so each branch only sees sizes at or
                    // above the previous bound. A file of exactly 100 MB falls to the "larger
                    // than" header.
                    file.length() < 1024 * 1024 -> context.getString(R.string.less_than) + " 1 MB"
                    file.length() < 1024 * 1024 * 10 -> "1 - 10 MB"
                    file.length() < 1024 * 1024 * 20 -> "10 - 20 MB"
                    file.length() < 1024 * 1024 * 50 -> "20 - 50 MB"
                    file.length() < 1024 * 1024 * 100 -> "50 - 100 MB"
                    else -> context.getString(R.string.large_than) + " 100 MB"
                }
            }

            5, 6 -> {
                // Needs a non-empty name, since substring(0, 1) throws on an empty string.
                val char = file.name
                char.substring(0, 1).lowercase(Locale.ROOT)
            }
            else -> {
                AppUtils.formatDate(file.lastModified(), context)
            }
        }
    }
    /**
     * Builds the category screens' groups from the whole external MediaStore table. The first
     * group holds every collected file under the localized "all file" title, followed by one group
     * per parent folder, named after that folder. It returns an empty list when nothing is
     * collected. Query exceptions are printed and swallowed, so any rows collected before the
     * failure are grouped as usual.
     */
    fun groupFilesData(
        context: Context,
        type: CategoryEnum,
        condition: (FileEntry) -> Boolean
    ): ArrayList<CategoryGroup> {
        val categories = ArrayList<CategoryGroup>()
        // Nothing in this method adds to this list directly; it is filled only through the
        // collectFile action, which receives it along with the caller's condition and type.
        val allFileCategoryInDevice:ArrayList<FileCategory> = arrayListOf()

        // Each file gets its group title (date, size or name header), as the other lists' files do
        val collectFile: (FileEntry, String) -> Unit = GroupFilesDataAction(condition, allFileCategoryInDevice, type, context)
        try {
            val contentResolver: ContentResolver = context.contentResolver
            val columnArray: Array<String?> =
                arrayOf(
                    MediaStore.Files.FileColumns.BUCKET_ID,
                    MediaStore.Files.FileColumns.DATA,
                    MediaStore.Files.FileColumns.MEDIA_TYPE,
                    MediaStore.Files.FileColumns.SIZE,
                    MediaStore.Files.FileColumns.DATE_MODIFIED,
                )

            val sourceUri = MediaStore.Files.getContentUri("external")
            val type = context.getSharedPreferences(
                "com.example.filemanager",
                Context.MODE_PRIVATE
            ).getInt("key_save_type_sort_file_category", 1)
            // Uses the same preference-to-ORDER-BY mapping as getSortOrder, read from the category
            // key, so the collected order matches the headers getGroupName gives under that key.
            // There is no selection here, so zero-size rows are included too.
            val cursor = contentResolver.query(sourceUri, columnArray, null, null, when (type) {
                2 -> MediaStore.Files.FileColumns.DATE_MODIFIED + " ASC"
                3 -> MediaStore.Files.FileColumns.SIZE + " DESC"
                4 -> MediaStore.Files.FileColumns.SIZE + " ASC"
                5 -> MediaStore.Files.FileColumns.DISPLAY_NAME + " ASC"
                6 -> MediaStore.Files.FileColumns.DISPLAY_NAME + " DESC"
                else -> MediaStore.Files.FileColumns.DATE_MODIFIED + " DESC"
            })
            // use closes the cursor even when a row throws. The outer catch then ends the scan,
            // keeping the rows collected so far.
            cursor?.use { cursor1 ->
                if (cursor1.moveToFirst()) {
                    do {
                        val filePath = cursor1.getString(cursor1.getColumnIndex(MediaStore.Files.FileColumns.DATA))
                        val bucketId = cursor1.getLong(cursor1.getColumnIndex(MediaStore.Files.FileColumns.BUCKET_ID))
                        val mediaType = cursor1.getInt(cursor1.getColumnIndex(MediaStore.Files.FileColumns.MEDIA_TYPE))
                        val size = cursor1.getLong(cursor1.getColumnIndex(MediaStore.Files.FileColumns.SIZE))
                        val dateModified = cursor1.getLong(cursor1.getColumnIndex(MediaStore.Files.FileColumns.DATE_MODIFIED))

                        // Each row's path is handed over with an empty string as the second
                        // argument.
                        collectFile(FileEntry(filePath), "")

                    } while (cursor1.moveToNext())
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // The "all" group is inserted at index 0, before any folder group.
        if (allFileCategoryInDevice.isNotEmpty()) {
            categories.add(
                0,
                CategoryGroup(
                    App.instance!!.createLocalizedContext().getString(R.string.all_file),
                    allFileCategoryInDevice.size,
                    allFileCategoryInDevice
                )
            )
            // groupBy keeps folders in the order their first file was collected. key!! requires
            // every collected path to have a parent folder.
            val fileListGroupByParentFile = allFileCategoryInDevice.groupBy { it.getFile().parentFile }
            fileListGroupByParentFile.map { (key, list) ->
                categories.add(
                    CategoryGroup(
                        key!!.name, list.size, ArrayList(list))
                )
            }
        }

        return categories
    }

    /**
     * Lists files under pathFolder whose type matches. DOCUMENT and COMPRESS check the extension
     * helpers, RECENT accepts any file, and every other CategoryEnum returns an empty list. The
     * LIKE match on "$pathFolder%" also catches deeper subfolders and sibling folders that share
     * the prefix, such as "Download2" for "Download".
     */
    fun getFilesByTypeInPath(
        context: Context,
        pathFolder: String,
        type: CategoryEnum,
        file: Boolean?
    ): ArrayList<FileCategory> {
        val fileList = ArrayList<FileCategory>()
        val contentResolver: ContentResolver = context.contentResolver

        val projection: Array<String?> = arrayOf(MediaStore.Files.FileColumns.DATA, MediaStore.Files.FileColumns._ID, MediaStore.Files.FileColumns.SIZE)
        val sortOrder: String? = null
        val selection = "${MediaStore.Files.FileColumns.DATA} like ? AND ${MediaStore.Files.FileColumns.SIZE} > 0"
        val selectionArgs = arrayOf("$pathFolder%")
        val sourceUri = MediaStore.Files.getContentUri("external")

        val cursor = contentResolver.query(sourceUri, projection, selection, selectionArgs, sortOrder)

        cursor?.use { cursor1 ->
            try {
                if (cursor1.moveToFirst()) {
                    do {
                        val filePath =
                            cursor1.getString(cursor1.getColumnIndex(MediaStore.Files.FileColumns.DATA))
                        val parents = File(filePath)
                        val fileCheck: Boolean = when (type) {
                            CategoryEnum.DOCUMENT -> {
                                FileExtensionCategory.isDocumentFile(filePath)
                            }
                            CategoryEnum.COMPRESS -> {
                                FileExtensionCategory.isArchiveFile(filePath)
                            }
                            CategoryEnum.RECENT -> {
                                true
                            }
                            else -> {
                                false
                            }
                        }
                        // With file == true, only direct children are kept. For pathFolder
                        // "/storage/emulated/0/Download", ".../Download/a.pdf" has that exact
                        // parent and stays, while ".../Download/x/b.pdf" is dropped. False or null
                        // keeps every match.
                        val filesValidate = if (file == true) pathFolder == parents.parent else true
                        if (fileCheck && filesValidate) {
                            fileList.add(
                                FileCategory(
                                    type,
                                    parents,
                                    ""
                                )
                            )
                        }
                    } while (cursor1.moveToNext())
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        return fileList
    }

    /**
     * Walks directory depth first and adds every regular file to fileList as a DOWNLOAD entry,
     * titled by getGroupName under the category sort key. listFiles returns null for unreadable
     * folders and non-directories, which are skipped silently. The order follows listFiles, not
     * the sort preference.
     */
    fun collectDownloadFiles(
        fileList: ArrayList<FileCategory>,
        directory: File,
        context: Context
    ) {

        val files = directory.listFiles()
        if (files != null) {
            for (file in files) {
                if (file.isDirectory) {
                    // Nếu là thư mục con, gọi đệ quy
                    collectDownloadFiles(fileList, file, context)
                } else {
                    // Nếu là tệp, thêm vào danh sách
                    val categoryFile =
                        FileCategory(CategoryEnum.DOWNLOAD, file).apply {
                            this.setTitleGroup(
                                getGroupName(
                                    context,
                                    "key_save_type_sort_file_category",
                                    file
                                )
                            )
                        }
                    fileList.add(categoryFile)
                }
            }
        }
    }

    /**
     * Picks the destination volume root for a copy or move and passes it to callback together with
     * the selected paths. With one volume the callback runs at once without any UI; with no
     * volumes it is never called.
     */
    fun showMoveToDialog(
        context: Context,
        filePath: List<File>,
        isCopyState: Boolean,
        callback: (MoveTo) -> Unit
    ) {
        // The dialog's position is used as an index into this list.
        val volumes: List<LStorageVolume> = StorageVolumes.getVolumes()

        if (volumes.size == 1) {
            callback(MoveTo(volumes[0].file.absolutePath, filePath.map { it.path }, isCopyState))
        } else if (volumes.size > 1) {
            // position indexes volumes directly, so the dialog must list volumes in this same
            // order.
            // The dialog reports 1 for internal storage and 2 for the card.
            val dialog = MoveToDialog(context, filePath) { position ->
                callback(MoveTo(volumes[position as Int - 1].file.absolutePath, filePath.map { it.path }, isCopyState))
            }
            dialog.show()
        }
    }

    /**
     * Copies or moves filePaths into targetFolder, or into the private bin or safe folders. It
     * reports bytes through onProgressUpdateData, item counts through onPostExecute and each
     * finished top-level entry through onStep. Totals are computed up front: bytes via
     * getFolderSize and the item count via countFilesAndDirectories over every entry. Every
     * exception, including the SAFException for a non-writable source folder, goes to onError and
     * ends the job.
     */
    fun copy(
        context: Context,
        filePaths: ArrayList<File>,
        targetFolder: String,
        onProgressUpdateData: (Long, Long) -> Unit,
        isMove: Boolean,
        onComplete: () -> Unit,
        onError: (Exception) -> Unit,
        onPostExecute: (Int, Int) -> Unit,
        isMoveToPrivate: Boolean = false,
        isMoveToTrash: Boolean = false,
        onStep: (String, File) -> Unit = { _, _ -> }
    ) {
        try {
            if (filePaths.isEmpty()) return
            // Only the first entry's parent is checked, so callers are expected to pass entries
            // from one folder.
            if (!FileUtils.isFolderWritable(context, filePaths[0].parentFile!!)) {
                throw SAFException(filePaths[0].parent!!)
            }

            // Annotate total size in folder copy
            var totalSizeFolderCopy: Long = 0
            for (file in filePaths) {
                totalSizeFolderCopy += getFolderSize(file)
            }

            // Annotate total remaining size during copy folder
            var remainingSizeFolderCopy = 0f

            // Annotate total files
            var totalFileCount = 0

            for (file in filePaths) {
                totalFileCount += FileUtils.countFilesAndDirectories(file)
            }

            // Annotate file iteration
            var index = 0

            for (file in filePaths) {
                // Cancellation is checked here and between chunks of each file copied, where it
                // deletes the partial target and ends in onError. Nothing here resets cancelState.
                if (cancelState == 1) return // Stop the whole operation once it was cancelled

                // Directories always go under targetFolder; the private and trash branches below
                // apply only to single files.
                val newFile = if (file.isDirectory) {
                    File(createFolder(context, File(targetFolder), file.name))
                } else {
                    // isMoveToPrivate wins over isMoveToTrash. They put files under
                    // filesDir/MyBin (App.binFolderPath) or filesDir/MySafe (App.safeFolderPath), in a
                    // subfolder named from the old parent path, e.g. "/storage/emulated/0/DCIM"
                    // becomes "_storage_emulated_0_DCIM".
                    val dstFold: String = if (isMoveToPrivate) {
                        // The bin root is created once and cached in App.binFolderPath, so later
                        // calls reuse it.
                        if (App.binFolderPath.isEmpty()) {
                            val mainFold = File(context.filesDir.path, "MyBin")
                            if (!mainFold.exists()) mainFold.mkdirs()
                            App.binFolderPath = mainFold.path
                        }
                        val newFol =
                            File(
                                App.binFolderPath,
                                file.parentFile!!.path.replace("/", "_")
                            )
                        if (!newFol.exists()) newFol.mkdirs()
                        newFol.path
                    } else if (isMoveToTrash) {
                        if (App.safeFolderPath.isEmpty()) {
                            val mainFold = File(context.filesDir.path, "MySafe")
                            if (!mainFold.exists()) mainFold.mkdirs()
                            App.safeFolderPath = mainFold.path
                        }
                        val newFol =
                            File(
                                App.safeFolderPath,
                                file.parentFile!!.path.replace("/", "_")
                            )
                        if (!newFol.exists()) newFol.mkdirs()
                        newFol.path
                    } else {
                        targetFolder
                    }
                    File(createFile(context, File(dstFold), file.name)!!)
                }

                // The first callback adds each copied chunk to a running float total. The second
                // counts finished items and raises onComplete once index reaches totalFileCount.
                // onComplete therefore relies on that callback running once per item that
                // countFilesAndDirectories counted.
                FileUtils.copyDirectoryOneLocationToAnotherLocation(
                    context,
                    file,
                    newFile,
                    { copiedSize, _ ->
                        remainingSizeFolderCopy += copiedSize
                        onProgressUpdateData(remainingSizeFolderCopy.toLong(), totalSizeFolderCopy)
                    },
                    { _, _ ->
                        index++
                        onPostExecute(index, totalFileCount)
                        if (index >= totalFileCount) onComplete()
                    },
                )

                // An exception from the copy jumps to the catch before this point, so the source
                // is deleted only after the copy returns normally.
                if (file.exists()) {
                    if (isMove) {
                        FileUtils.deleteFile(context, file)
                    }
                }
                // Each top-level entry is then reported with where it went (bin and safe-folder rows).
                onStep(file.path, newFile)
            }

        } catch (e: Exception) {
            Log.d("TAG12345 ERROR", ":COPY ${e.message}")
            onError(e)
            e.printStackTrace()
        }
    }
    /**
     * Moves each bin entry back to its targetFolder: it creates a folder or file there under the
     * bin entry's name, copies into it, then deletes the bin copy. Bytes are reported as in copy,
     * while onPostExecute counts restore entries. A non-writable bin folder raises SAFException,
     * which goes to onError like every other exception.
     */
    fun restore(
        context: Context,
        restores: List<Restore>,
        onProgressUpdateData: (Long, Long) -> Unit,
        onComplete: () -> Unit,
        onError: (Exception) -> Unit,
        onPostExecute: (Int, Int) -> Unit
    ) {
        try {
            if (restores.isEmpty()) return

            // Check permission
            if (!FileUtils.isFolderWritable(context, restores[0].binFile.parentFile!!)) {
                throw SAFException(restores[0].binFile.parent!!)
            }

            // Calculate total size of files to restore
            var totalSizeFolderRestore: Long = 0
            for (restore in restores) {
                totalSizeFolderRestore += getFolderSize(restore.binFile)
            }

            // Track remaining size during restore
            var remainingSizeFolderRestore = 0f

            // Track file iteration
            var index = 0

            for (restore in restores) {
                // A cancelled restore returns here; earlier entries have already been restored and
                // deleted from the bin.
                if (cancelState == 1) return // Allow cancel if required

                val newFile = if (restore.binFile.isDirectory) {
                    File(
                        createFolder(
                            context,
                            restore.targetFolder,
                            restore.binFile.name
                        )
                    )
                } else {
                    File(
                        createFile(
                            context,
                            restore.targetFolder,
                            restore.binFile.name
                        )!!
                    )
                }

                // The per-item callback is ignored; item progress is counted below per entry
                // instead.
                FileUtils.copyDirectoryOneLocationToAnotherLocation(
                    context,
                    restore.binFile,
                    newFile,
                    { copiedSize, _ ->
                        remainingSizeFolderRestore += copiedSize
                        onProgressUpdateData(remainingSizeFolderRestore.toLong(), totalSizeFolderRestore)
                    },
                    { _, _ -> },
                )

                // Delete file from bin after restoring
                if (restore.binFile.exists()) {
                    FileUtils.deleteFile(context, restore.binFile)
                }

                // Progress here is counted per restore entry, not per file, so onComplete
                // fires after restores.size entries.
                index++
                onPostExecute(index, restores.size)
                if (index >= restores.size) onComplete()
            }
        } catch (e: Exception) {
            Log.d("TAG12345 ERROR", ":RESTORE ${e.message}")
            onError(e)
            e.printStackTrace()
        }
    }

    /**
     * Category groups limited to archive files, judged by extension.
     */
    fun groupFilesCompress(
        context: Context,
        type: CategoryEnum
    ): ArrayList<CategoryGroup> {
        return groupFilesData(context, type) { FileExtensionCategory.isArchiveFile(it.filePath) }
    }
    /**
     * Category groups limited to document files, judged by extension.
     */
    fun groupFilesDocument(
        context: Context,
        type: CategoryEnum
    ): ArrayList<CategoryGroup> {
        return groupFilesData(context, type) { FileExtensionCategory.isDocumentFile(it.filePath) }
    }
}
