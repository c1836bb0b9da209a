/*
 * Reports each restored file by its source and destination paths. It always deletes the source,
 * because isMove is fixed to true. It calls the completion callback when the shared counter equals
 * the size of the selected list.
 */
package com.dorratix.filemanager.utils.file

import android.content.Context
import com.dorratix.filemanager.utils.file.FileUtils.deleteFile
import java.io.File
import kotlin.jvm.internal.Ref

class RestoreFileCompletionListener(
    private val callback: (fileName: String, destinationFile: String) -> Unit,
    private val context: Context,
    private val count: Ref.IntRef,
    private val selectedFilesSize: List<*>,
    private val completionCallback: () -> Unit
) : (File, File) -> Unit {
    private val isMove=true;
    override fun invoke(file: File, destination: File) {
        callback(file.path, destination.path)
        if (isMove) {
            deleteFile(context, file)
        }
        count.element++
        if (count.element == selectedFilesSize.size)
            completionCallback()
    }
}
