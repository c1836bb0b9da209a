package com.dorratix.filemanager.ui.home.category

import android.content.Context
import com.dorratix.filemanager.model.MoveTo
import com.dorratix.filemanager.utils.file.MediaStoreUtils
import java.io.File

class CopyAndMoveTask(
    private val context: Context,
    private val moveTo: MoveTo,
    private val targetPath: String,
    private val viewModel: CategoryViewModel, private val counter: IntArray
) {
    suspend fun execute() {
        MediaStoreUtils.cancelState = 0   // an earlier operation's cancel does not stop this one
        val files = ArrayList(moveTo.listPath.map { File(it as String) })
        val isMove = moveTo.isMove
        val progress = ExecuteCopyAndMoveProgress(viewModel)
        val target = File(targetPath)
        // The progress, step and done callbacks share one counter, so each sees the others'
        // updates. Null trash or private flags count as false.
        // The failure gets only the items copied (doneItems): counter also counts each finished
        // entry's step, so after one file it already reads 2.
        val doneItems = IntArray(1)
        MediaStoreUtils.copy(
            context,
            files,
            targetPath,
            { copied, total -> progress(if (total > 0) copied * 100f / total else 100f, target) },
            isMove,
            ExecuteCopyAndMoveFinished(viewModel, counter, moveTo, context),
            ExecuteCopyAndMoveFailed(viewModel, doneItems),
            { index, _ -> counter[0] = index; doneItems[0] = index },
            // copy's bin branch (App.binFolderPath) is the parameter named isMoveToPrivate and its
            // safe-folder branch (App.safeFolderPath) the one named isMoveToTrash, so the flags cross.
            moveTo.isMoveToTrash == true,
            moveTo.isMoveToPrivate == true,
            ExecuteCopyAndMoveStep(counter, viewModel, moveTo, context)
        )
    }
}
