/*
 * Builds the video category view by reading every non-empty video from MediaStore in the order
 * getSortOrder gives. Each video is wrapped as a video FileCategory whose group title comes from
 * getGroupName. The result is an all-videos group followed by one group per parent folder, in the
 * order each folder's first video appears. On Android Q and later the query runs with no try
 * block. Older versions use the "external" content URI inside a try that prints exceptions and
 * still groups any rows already read. Both branches pass the same preference key string to
 * getSortOrder and getGroupName.
 */
package com.dorratix.filemanager.repository

import android.content.ContentResolver
import android.os.Build
import android.provider.MediaStore
import com.filemanager.systemfile.R
import com.dorratix.filemanager.App
import com.dorratix.filemanager.enums.CategoryEnum
import com.dorratix.filemanager.utils.file.MediaStoreUtils.getGroupName
import com.dorratix.filemanager.utils.file.MediaStoreUtils.getSortOrder
import app.filemanager.data.CategoryGroup
import app.filemanager.data.FileCategory
import java.io.File

internal class GroupVideoDataSuspend(private val repository: CategoryRepository) {
            suspend operator fun invoke(): List<CategoryGroup> {
                val context = repository.context
                val groupVideo: MutableList<CategoryGroup> = mutableListOf()
                val listVideo = mutableListOf<FileCategory>()
                // The two branches build the same groups and differ in content URI, projection
                // order and error handling.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    // Query list of Video and it bucketDisplayName

                    val videoBucketProjection = arrayOf(
                        MediaStore.Video.VideoColumns._ID,
                        MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME,
                        MediaStore.Images.ImageColumns.BUCKET_ID,
                        MediaStore.Video.VideoColumns.DATA,

                        MediaStore.Video.VideoColumns.SIZE
                    )

                    // SIZE > 0 leaves out zero-byte entries, and no selection arguments are needed
                    // because the value is written into the string.
                    val videoGroupBucketQuery = context.contentResolver.query(
                        MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                        videoBucketProjection,
                        MediaStore.Files.FileColumns.SIZE + " > 0",
                        null,
                        getSortOrder(context, "key_save_type_sort_file_category")
                    )


                    // With a null cursor the safe call skips reading, and use closes a non-null
                    // cursor even if a row read throws.
                    videoGroupBucketQuery?.use { cursor ->
                        if (cursor.moveToFirst()) {
                            do {
                                cursor.getString(cursor.getColumnIndex(MediaStore.Video.VideoColumns.BUCKET_DISPLAY_NAME))
                                val path =
                                    cursor.getString(cursor.getColumnIndex(MediaStore.Video.VideoColumns.DATA))

                                val file = File(path)
                                val video = FileCategory(CategoryEnum.VIDEO, file)
                                val sortByName = getGroupName(
                                    context,
                                    "key_save_type_sort_file_category",
                                    file
                                )
                                video.titleGroup = sortByName

                                listVideo.add(video)
                            } while (cursor.moveToNext())
                        }
                    }

                    // With no videos the method returns an empty list instead of an all-videos
                    // group of size zero.
                    if (listVideo.isNotEmpty()) {
                        // The all-videos group holds listVideo itself, while each folder group
                        // gets its own copy through toMutableList.
                        val videoGroup = CategoryGroup(
                            App.instance!!.createLocalizedContext().getString(R.string.all_file),
                            listVideo.size,
                            listVideo
                        )
                        // Placed at index 0 before mapTo appends the folder groups, so it stays
                        // first.
                        groupVideo.add(0, videoGroup)
                        // groupBy keys on the parent File and keeps first-appearance order. For
                        // example, rows x/a.mp4, y/b.mp4, x/c.mp4 give all(3), x(2), y(1).
                        listVideo.groupBy { it.file.parentFile }
                            .mapTo(groupVideo) { (folder, videos) ->
                                CategoryGroup(folder?.name!!, videos.size, videos.toMutableList())
                            }
                    }
                } else {
                    try {
                        val contentResolver: ContentResolver = context.contentResolver


                        val videoBucketProjection = arrayOf(
                            MediaStore.Video.VideoColumns.BUCKET_DISPLAY_NAME,
                            MediaStore.Video.VideoColumns.BUCKET_ID,
                            MediaStore.Video.VideoColumns.DATA,
                            MediaStore.Video.VideoColumns._ID,
                            MediaStore.Video.Media.SIZE
                        )
                        val videoGroupBucketQuery = contentResolver.query(
                            MediaStore.Video.Media.getContentUri("external"),
                            videoBucketProjection,
                            MediaStore.Images.ImageColumns.SIZE + " > 0",
                            null,
                            getSortOrder(context, "key_save_type_sort_file_category")
                        )

                        // The cursor is nullable inside use, so moveToFirst is reached through a
                        // safe call and compared with true.
                        videoGroupBucketQuery.use {
                            if (it?.moveToFirst() == true) {
                                do {
                                    val path =
                                        it.getString(it.getColumnIndex(MediaStore.Video.VideoColumns.DATA))

                                    val file = File(path)
                                    val video = FileCategory(CategoryEnum.VIDEO, file)

                                    val sortByName = getGroupName(
                                        context,
                                        "key_save_type_sort_file_category",
                                        file
                                    )
                                    video.titleGroup = sortByName

                                    listVideo.add(video)
                                } while (it.moveToNext())
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    // Runs after the catch, so an exception partway through still produces groups
                    // from the videos read before it.
                    if (listVideo.isNotEmpty()) {
                        val videoGroup = CategoryGroup(
                            App.instance!!.createLocalizedContext().getString(R.string.all_file),
                            listVideo.size,
                            listVideo
                        )
                        groupVideo.add(0, videoGroup)
                        listVideo.groupBy { it.file.parentFile }
                            .mapTo(groupVideo) { (folder, videos) ->
                                CategoryGroup(folder?.name!!, videos.size, videos.toMutableList())
                            }
                    }
                }
                // Returns a new list copied from the groups.
                return groupVideo.toMutableList()
            }
        }
