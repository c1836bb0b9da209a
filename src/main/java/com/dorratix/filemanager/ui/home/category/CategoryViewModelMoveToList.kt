/*
 * Opens the move-to dialog for the file of every selected item and hands the resulting MoveTo to
 * the callback.
 */
package com.dorratix.filemanager.ui.home.category

import android.content.Context
import com.dorratix.filemanager.model.MoveTo
import com.dorratix.filemanager.utils.file.MediaStoreUtils

fun CategoryViewModel.moveToList(
	context: Context,
	isMove: Boolean,
	callback: (MoveTo) -> Unit
) {
	// Order follows selectedItems.
	val listPath = selectedItems.map { it.file }
	MediaStoreUtils.showMoveToDialog(context, listPath, isMove) {
		callback.invoke(it)
	}
}
