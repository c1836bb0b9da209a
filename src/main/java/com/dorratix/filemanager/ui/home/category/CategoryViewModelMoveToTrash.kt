package com.dorratix.filemanager.ui.home.category

import android.content.Context
import com.dorratix.filemanager.App
import com.dorratix.filemanager.model.MoveTo

fun CategoryViewModel.moveToTrash(context: Context, moveTo: MoveTo) {
	// Same copy-and-move flow as other moves, targeting App.binFolderPath.
	copyAndMove(context, moveTo, App.binFolderPath)
}
