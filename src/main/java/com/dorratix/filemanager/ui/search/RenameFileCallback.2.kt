package com.dorratix.filemanager.ui.search

import com.filemanager.systemfile.R
import app.filemanager.data.FavoriteRoom
import java.io.File

class RenameFileCallback(private val activity: SearchFileActivity, private val oldFile: File) : (File) -> Unit {
    /**
     * value is the file after renaming, and oldFile is the file before it.
     */
    override fun invoke(value: File) {
        activity.showSnackBar(activity.getString(R.string.file_renamed))
        // Keep the favorite entry pointing at the renamed file
        if (activity.viewModel.favorites.map { it.path }.contains(oldFile.path)) {
            activity.viewModel.removeListFromFavorite(listOf(FavoriteRoom(oldFile.path)))
            activity.viewModel.insertFavoriteToRoom(FavoriteRoom(value.path))
        }
        // The list reloads whether or not the file was a favorite.
        activity.loadAllFiles()
    }
}
