/*
 * Unpacks the compressed file at path into the folder that holds it, posting each progress value
 * to trashResult and the resulting list to favoritesLiveData; its last callback sets canOpen and
 * opens path with a chooser.
 */
package com.dorratix.filemanager.ui.home.category

import android.content.Context
import com.dorratix.filemanager.utils.file.MediaStoreUtils
import file.util.FileUtils
import java.io.File

class ExtractFileTask(
    private val path: String,
    private val context: Context,
    private val viewModel: CategoryViewModel
) {

    suspend fun execute() {
        MediaStoreUtils.cancelState = 0   // an earlier operation's cancel does not stop this one
        // parentFile!! throws if path names no parent directory, such as a bare file name.
        com.dorratix.filemanager.utils.file.FileUtils.extractCompressedFile(File(path), File(path).parentFile!!, context, { progress ->
            viewModel.trashResult.postValue(progress)
        }, { list ->
            viewModel.favoritesLiveData.postValue(list)
        }) {
            FileUtils.canOpen = true
            with(FileUtils) { context.openWithChooser(path) }
        }
    }
}
