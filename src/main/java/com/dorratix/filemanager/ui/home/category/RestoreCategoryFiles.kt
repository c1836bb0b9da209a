package com.dorratix.filemanager.ui.home.category

import android.content.Context
import app.filemanager.data.Restore
import com.dorratix.filemanager.utils.file.MediaStoreUtils
import kotlin.jvm.internal.Ref

/**
 * The caller owns the counter and it is never reset here, so counts carry over between calls that
 * share it.
 */
fun restoreCategoryFiles(
    context: Context,
    files: List<Restore>,
    viewModel: CategoryViewModel,
    counter: Ref.IntRef,
    moveFiles: Boolean,
) {
    MediaStoreUtils.cancelState = 0   // an earlier operation's cancel does not stop this one
    MediaStoreUtils.restore(
        context,
        files,
        { copied, total ->
            viewModel.progressLiveData.postValue(if (total > 0) (copied * 100 / total).toInt() else 100)
        }, {
            viewModel.copyCount.postValue(counter.element)
        },
        {
            // Stores the same running counter that copyCount uses.
            viewModel.failedCount.postValue(counter.element)
        }, { index, _ ->
            counter.element++
            // Each restored file's record is removed: the bin row, or the safe-folder row
            val sourceFile = files[index - 1].binFile.path
            if (moveFiles) {
                viewModel.deleteBinRoom(sourceFile)
            } else {
                viewModel.deleteSafeRoom(sourceFile)
            }
        })
}
