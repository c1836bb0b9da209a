/*
 * Queries MediaStore for non-empty audio files and groups them for display. The sort order comes
 * from the same saved preference key that the other category lists use. Each row's path becomes an
 * AUDIO FileCategory tagged with a group title, and the results are wrapped as an "all files"
 * group followed by one group per parent folder. Any exception is printed, and whatever groups
 * were built by then are returned.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "CANNOT_OVERRIDE_INVISIBLE_MEMBER")

package com.dorratix.filemanager.repository

import android.content.Context
import android.net.Uri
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

internal class GroupAudioDataLambda(val repository: CategoryRepository, completion: Continuation<Any?>?) :
    SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<Unit>, Any?> {
    override fun invokeSuspend(result: Result<Any?>): Any? {
        return run {
            val context = repository.context
            val audioItems = mutableListOf<CategoryGroup>()
            val audioFiles = mutableListOf<FileCategory>()
            try {
                val uri: Uri = MediaStore.Audio.Media.getContentUri("external")
                val projection = arrayOf<String>(MediaStore.Audio.Media.DATA, MediaStore.Audio.Media._ID, MediaStore.Audio.Media.ALBUM_ID, MediaStore.Audio.Media.SIZE)
                // The selection drops zero-size entries. In the sort clause, saved value 1 gives
                // newest modified first and 4 gives smallest first, and an unknown value falls
                // back to newest first.
                val cursor = context.contentResolver.query(
                    uri, projection, "${MediaStore.Audio.Media.SIZE} > 0", null, when(context.getSharedPreferences("com.example.filemanager", Context.MODE_PRIVATE)
                        .getInt("key_save_type_sort_file_category", 1)) {
                    1 -> MediaStore.Audio.Media.DATE_MODIFIED + " DESC"
                    2 -> MediaStore.Audio.Media.DATE_MODIFIED + " ASC"
                    3 -> MediaStore.Audio.Media.SIZE + " DESC"
                    4 -> MediaStore.Audio.Media.SIZE + " ASC"
                    5 -> MediaStore.Audio.Media.DISPLAY_NAME + " ASC"
                    6 -> MediaStore.Audio.Media.DISPLAY_NAME + " DESC"
                    else -> MediaStore.Audio.Media.DATE_MODIFIED + " DESC"
                }
                )

                try {
                var p = -1
                // If the query returned null, cursor!! throws here, the outer catch prints the
                // error, and an empty list is returned.
                while (cursor!!.moveToNext()) {
                    p = cursor.getColumnIndex(MediaStore.Audio.Media.DATA)
                    // The group title comes from MediaStoreUtils.getGroupName with the sort
                    // preference key and is attached to the item through setTitleGroup.
                    val group: String? = MediaStoreUtils.getGroupName(context, "key_save_type_sort_file_category",File(cursor.getString(p)))
                    val file:FileCategory =
                        FileCategory(CategoryEnum.AUDIO, File(cursor.getString(p)))
                    file.setTitleGroup(group)
                    audioFiles.add(file)
                }

                if (audioFiles.isNotEmpty()) {
                    // The all-files group at index 0 holds audioFiles itself. Folder groups follow
                    // in the order their first file appeared among the cursor's sorted rows.
                    audioItems.add(0, CategoryGroup(App.instance!!.createLocalizedContext().getString(R.string.all_file), audioFiles.size, audioFiles))

                    val groupedByFolder = audioFiles.groupBy { it.file.parentFile }
                    groupedByFolder.forEach { (folder, files) ->
                        audioItems.add(CategoryGroup(folder!!.name, files.size, files.toMutableList()))
                    }
                }
                } finally {
                    // Closing in finally releases the cursor even when building the groups throws.
                    cursor?.close()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Returns a new list, which is empty when the query fails or yields no rows.
            audioItems.toMutableList()
        }
    }


    override fun create(`p`: Any?, completion: Continuation<*>): Continuation<Unit> {
        return GroupAudioDataLambda(repository, completion as Continuation<Any?>)
    }

    override fun invoke(p1: CoroutineScope, p2: Continuation<Unit>): Any? {
        return (create(p1, p2) as GroupAudioDataLambda).invokeSuspend(Result.success(Unit))
    }
}
