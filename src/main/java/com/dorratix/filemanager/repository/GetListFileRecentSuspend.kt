/*
 * Queries the external MediaStore files table for non-empty entries modified in the last thirty
 * days, newest first, and turns each non-directory path into a Recent that holds a relative-time
 * label and the File. The raw selection goes through buildCacheExclusionQuery before the query
 * runs, so that helper decides the final filter. Any exception is printed, and whatever was
 * collected before it is still returned.
 */
package com.dorratix.filemanager.repository

import android.content.ContentResolver
import android.database.Cursor
import android.provider.MediaStore
import com.dorratix.filemanager.utils.file.MediaStoreUtils.buildCacheExclusionQuery
import com.dorratix.filemanager.utils.AppUtils.getRelativeTime
import app.filemanager.data.Recent
import java.io.File

internal class GetListFileRecentSuspend(private val repository: CategoryRepository) {

            suspend operator fun invoke(): List<Recent> {
                val context = repository.context
                val recents: MutableList<Recent> = mutableListOf()
                // Define the time filter for the last 30 days

                val thirtyDaysAgo = System.currentTimeMillis() - 30L * 24 * 60 * 60 * 1000
                val sortOrder = MediaStore.Files.FileColumns.DATE_MODIFIED + " DESC"
                try {
                    val contentResolver: ContentResolver = context.contentResolver

                    val projection: Array<String> = arrayOf(
                        MediaStore.Files.FileColumns.DATA,
                        MediaStore.Files.FileColumns.DATE_MODIFIED,
                        MediaStore.Files.FileColumns.SIZE
                    )

                    // DATE_MODIFIED is stored in seconds, so the millisecond cutoff is divided by
                    // 1000 here, and SIZE > 0 drops empty entries.
                    val selection: String =
                        MediaStore.Files.FileColumns.DATE_MODIFIED + " > " + (thirtyDaysAgo / 1000) + " AND " +
                                MediaStore.Files.FileColumns.SIZE + " > 0"
                    val filterCache =
                        buildCacheExclusionQuery(context, selection)

                    // The selection arguments are null because the cutoff and size values are
                    // written straight into the selection string.
                    val cursor: Cursor? = contentResolver.query(
                        MediaStore.Files.getContentUri("external"),
                        projection,
                        filterCache,
                        null,
                        sortOrder
                    )
                    var path = -1
                    if (cursor != null) {
                        // The DATA column index is looked up once and reused for every row.
                        path = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATA)
                    }
                    try {
                    // A new cursor sits before the first row, so moveToNext visits each row once
                    // and returns false after the last one.
                    while (cursor!!.moveToNext()) {
                        val filePath: String? = cursor.getString(path)
                        val file = File(filePath)
                        if (!file.isDirectory) { //không thêm vào danh sách nếu là thư mục
                            val dateModifiedColumnIndex: Int =
                                cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATE_MODIFIED)
                            // Multiplies by 1000 to turn the stored seconds back into milliseconds
                            // for getRelativeTime.
                            val timeInMillis: Long =
                                (cursor.getLong(dateModifiedColumnIndex) * 1000)
                            val fileModified: String =
                                getRelativeTime(timeInMillis)

                            val recent = Recent(fileModified, file)
                            recents.add(recent)
                        }
                    }
                    } finally {
                        // The finally block closes the cursor even when reading a row throws, and
                        // the exception then reaches the outer catch.
                        cursor?.close()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                return recents.toMutableList()
            }
        }
