package com.dorratix.filemanager.ui.home.category

import android.content.Context
import com.dorratix.filemanager.model.MoveTo
import com.dorratix.filemanager.utils.file.MediaStoreUtils
import java.io.File
import kotlin.jvm.internal.Ref

class CopyAndMoveTask(
    private val context: Context,
    private val moveTo: MoveTo,
    private val targetPath: String,
    private val viewModel: CategoryViewModel, private val counter: Ref.IntRef
) {


    suspend fun execute() {
        val files = moveTo.listPath.map { File(it) }
        val isMove = moveTo.isMove

        // The failure, progress and done callbacks share one counter, so each sees the others'
        // updates. Null trash or private flags count as false.
        MediaStoreUtils.copyFiles(
            context,
            files,
            targetPath,
            CopyAndMoveReloadCallback(viewModel),
            isMove,
            CopyAndMoveFailureCallback(context, moveTo, viewModel, counter),
            CopyAndMoveProgressCallback(viewModel, counter),
            CopyAndMoveDoneCallback(context, moveTo, viewModel, counter),
            moveTo.isMoveToTrash == true,
            moveTo.isMoveToPrivate == true
        )

    }
}
