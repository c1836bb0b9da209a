/*
 * Wraps one path as a single-file list and opens the move-to dialog, passing isMove through
 * unchanged.
 */
package com.dorratix.filemanager.ui.home.category

import android.content.Context
import com.dorratix.filemanager.model.MoveTo
import com.dorratix.filemanager.utils.file.MediaStoreUtils
import java.io.File

fun CategoryViewModel.moveTo(
	context: Context,
	path: String,
	isMove: Boolean,
	callback: (MoveTo) -> Unit
) {
	MediaStoreUtils.showMoveToDialog(context, listOf(File(path)), isMove) {
		// Forwards the dialog's MoveTo result unchanged.
		callback.invoke(it)
	}
}
