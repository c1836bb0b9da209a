/*
 * Runs when a copy or move ends: it posts the final item count from the shared ref array to
 * copyCount, and for trash moves it also shows the trash notification.
 */
package com.dorratix.filemanager.ui.home.category

import android.content.Context
import com.dorratix.filemanager.enums.NotificationEnum
import com.dorratix.filemanager.model.MoveTo
import com.dorratix.filemanager.utils.notification.showCleanNotification

class ExecuteCopyAndMoveFinished(
    val viewModel: CategoryViewModel,
    val ref: IntArray,
    val moveTo: MoveTo,
    val context: Context
) : () -> Unit {
    override fun invoke() {
        viewModel.copyCount.postValue(ref[0])
        if (moveTo.isMoveToTrash == true) {
            showCleanNotification(context, NotificationEnum.TRASH)
        }
    }
}
