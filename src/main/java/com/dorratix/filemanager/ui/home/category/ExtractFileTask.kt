package com.dorratix.filemanager.ui.home.category

import android.content.Context
import com.dorratix.filemanager.utils.file.ArchiveUtils
import util.FileUtils
import java.io.File

class ExtractFileTask(
    private val path: String,
    private val context: Context,
    private val viewModel: CategoryViewModel
) {

    suspend fun execute() {
        // Extracts beside the archive; parentFile!! throws when path has no parent folder.
        ArchiveUtils.extractCompressedFile(File(path), File(path).parentFile!!, context, { progress ->
            viewModel.trashResult.value = progress
        }, { list ->
            viewModel.favoritesLiveData.value = list
        }) {
            // canOpen is set before the chooser is asked to open path.
            FileUtils.canOpen = true
            FileUtils.openWithChooser(context, path)
        }
    }
}
