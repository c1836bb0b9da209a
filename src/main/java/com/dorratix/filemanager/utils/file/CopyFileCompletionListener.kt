/*
 * Called once per finished file copy. For moves it stores the destination in
 * MediaStoreUtils.cachedPath, reports the file, then deletes the source. The shared counter
 * decides when the whole batch is finished.
 */
package com.dorratix.filemanager.utils.file

import android.content.Context
import com.dorratix.filemanager.utils.file.FileUtils.deleteFile
import java.io.File
import kotlin.jvm.internal.Ref

class CopyFileCompletionListener(
    private val isMove: Boolean,
    private val callback: (fileName: String, destinationFile: File) -> Unit,
    private val context: Context,
    private val count: Ref.IntRef,
    private val selectedFilesSize: Ref.IntRef,
    private val completionCallback: () -> Unit
) : (File, File) -> Unit {
    override fun invoke(file: File, destination: File) {
        if (isMove) {
            MediaStoreUtils.cachedPath = destination.path
        }
        callback(file.path, destination)
        if (isMove) {
            deleteFile(context, file)
        }
        // Completion fires only on exact equality. For example, with three selected files it fires
        // on the third call and on no later call.
        count.element++
        if (count.element == selectedFilesSize.element)
            completionCallback()
    }
}
