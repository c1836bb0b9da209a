package com.dorratix.filemanager.ui.home.category

import android.content.Context
import com.dorratix.filemanager.utils.file.MediaStoreUtils
import java.io.File
import kotlin.jvm.internal.Ref

/**
 * The caller owns the counter and it is never reset here, so counts carry over between calls that
 * share it.
 */
fun restoreCategoryFiles(
    context: Context,
    files: List<File>,
    viewModel: CategoryViewModel,
    counter: Ref.IntRef,
    moveFiles: Boolean,
) {
    MediaStoreUtils.restoreFiles(
        context,
        files,
        { progress, _ ->
            viewModel.progressLiveData.set(progress.toInt())
        }, {
            viewModel.copyCount.set(counter.element)
        },
        {
            // Stores the same running counter that copyCount uses.
            viewModel.failedCount.set(counter.element)
        }, { sourceFile, targetFile ->
            counter.element++
            // Each restored file is removed from its original location
            if (moveFiles) {
                viewModel.deleteBin(sourceFile)
            } else {
                viewModel.deleteSafe(sourceFile)
            }
        })
}
