/*
 * Builds the image category view by reading every non-empty image from MediaStore in the order
 * getSortOrder gives. Each image is wrapped as an image FileCategory whose group title comes from
 * getGroupName, and the method returns one all-images group followed by one group per parent
 * folder. On Android Q and later it queries EXTERNAL_CONTENT_URI with no try block. Older versions
 * query the "external" content URI inside a try that prints exceptions and still groups whatever
 * rows were read. Both branches pass the same preference key string to getSortOrder and
 * getGroupName.
 */
package com.dorratix.filemanager.repository

import android.content.ContentResolver
import android.os.Build
import android.provider.MediaStore
import android.util.Log
import com.filemanager.systemfile.R
import com.dorratix.filemanager.App
import com.dorratix.filemanager.enums.CategoryEnum
import com.dorratix.filemanager.utils.file.MediaStoreUtils.getGroupName
import com.dorratix.filemanager.utils.file.MediaStoreUtils.getSortOrder
import app.filemanager.data.CategoryGroup
import app.filemanager.data.FileCategory
import java.io.File

internal class GroupImageDataSuspend(private val repository: CategoryRepository) {
            suspend operator fun invoke(): List<CategoryGroup> {
                val context = repository.context
                val groupImage: MutableList<CategoryGroup> = mutableListOf()
                val listImage = mutableListOf<FileCategory>()
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    // Records the start time for the duration logged under "TAG12345" at the end
                    // of this branch.
                    val start = System.currentTimeMillis()

                    // Query list of image and it bucketDisplayName
                    val imageBucketProjection = arrayOf(
                        MediaStore.Images.ImageColumns._ID,
                        MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME,
                        MediaStore.Images.ImageColumns.BUCKET_ID,
                        MediaStore.Images.ImageColumns.DATA,
                        MediaStore.Images.ImageColumns.SIZE
                    )

                    // query can return null, and then the safe call below skips reading, so
                    // listImage stays empty.
                    val imageGroupBucketQuery = context.contentResolver.query(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI, imageBucketProjection,
                        MediaStore.Images.ImageColumns.SIZE + " > 0",
                        null,
                        getSortOrder(context, "key_save_type_sort_file_category")
                    )

                    // use closes the cursor when the block ends, including when a row read throws.
                    imageGroupBucketQuery?.use { cursor ->
                        if (cursor.moveToFirst()) {
                            do {
                                cursor.getString(cursor.getColumnIndex(MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME))
                                val path =
                                    cursor.getString(cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA))
                                val file = File(path)
                                val image = FileCategory(CategoryEnum.IMAGE, file)

                                val sortByName = getGroupName(
                                    context,
                                    "key_save_type_sort_file_category",
                                    file
                                )
                                // The group title comes from the sort preference through
                                // getGroupName; the folder groups below are keyed by the parent
                                // directory instead.
                                image.titleGroup = sortByName

                                listImage.add(image)

                            } while (cursor.moveToNext())
                        }
                    }

                    // With no images, groupImage stays empty, so the caller gets an empty list
                    // rather than an all-images group of size zero.
                    if (listImage.isNotEmpty()) {
                        // The all-images group holds listImage itself, while each folder group
                        // below gets its own copy through toMutableList.
                        val imageGroup = CategoryGroup(
                            App.instance!!.createLocalizedContext().getString(R.string.all_file),
                            listImage.size,
                            listImage
                        )
                        // Inserted at index 0 before the folder groups are appended, so it always
                        // comes first.
                        groupImage.add(0, imageGroup)
                        // groupBy keeps keys in order of first appearance, so folders follow the
                        // query's sort order. For example, rows a/1.jpg, b/2.jpg, a/3.jpg give
                        // all(3), a(2), b(1).
                        listImage.groupBy { it.file.parentFile }
                            .mapTo(groupImage) { (folder, images) ->
                                CategoryGroup(folder?.name!!, images.size, images.toMutableList())
                            }
                    }

                    val end = System.currentTimeMillis()
                    Log.d("TAG12345", "listThumbnailImageAndroidQ: ${end - start}")
                } else {
                    try {
                        val contentResolver: ContentResolver = context.contentResolver
                        val imageBucketProjection = arrayOf(
                            MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME,
                            MediaStore.Images.ImageColumns.BUCKET_ID,
                            MediaStore.Images.ImageColumns.DATA,
                            MediaStore.Images.ImageColumns._ID,
                            MediaStore.Images.ImageColumns.SIZE
                        )
                        val imageGroupBucketQuery = contentResolver.query(
                            MediaStore.Images.Media.getContentUri("external"),
                            imageBucketProjection,
                            MediaStore.Images.ImageColumns.SIZE + " > 0",
                            null,
                            getSortOrder(context, "key_save_type_sort_file_category")
                        )

                        // Here the cursor is nullable inside use, so the safe call guards it, and
                        // use still closes a non-null cursor.
                        imageGroupBucketQuery.use {
                            if (it?.moveToFirst() == true) {
                                do {
                                    val path =
                                        it.getString(it.getColumnIndex(MediaStore.Images.ImageColumns.DATA))
                                    Log.d("TAG12345", "groupImageBucket: $path")
                                    val file = File(path)
                                    val image = FileCategory(CategoryEnum.IMAGE, file)

                                    val sortByName = getGroupName(
                                        context,
                                        "key_save_type_sort_file_category",
                                        file
                                    )
                                    image.titleGroup = sortByName

                                    listImage.add(image)
                                } while (it.moveToNext())
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    // Runs after the catch, so a failure partway through still yields groups built
                    // from the rows read before it.
                    if (listImage.isNotEmpty()) {
                        val imageGroup = CategoryGroup(
                            App.instance!!.createLocalizedContext().getString(R.string.all_file),
                            listImage.size,
                            listImage
                        )
                        groupImage.add(0, imageGroup)
                        listImage.groupBy { it.file.parentFile }
                            .mapTo(groupImage) { (folder, images) ->
                                CategoryGroup(folder?.name!!, images.size, images.toMutableList())
                            }
                    }
                }
                // Returns a new list copied from the groups.
                return groupImage.toMutableList()
            }
        }
