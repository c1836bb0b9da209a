/*
 * Runs after a rename with the new file: shows a confirmation snackbar, moves a favorite entry
 * from the old path to the new one, reloads files and turns selection off.
 */
package com.dorratix.filemanager.ui.search

import app.filemanager.data.FavoriteRoom
import com.filemanager.systemfile.R
import java.io.File

class RenameFileCallback(
    private val activity: SearchFileActivity,
    private val file: File
) : (File) -> Unit {
    override fun invoke(newFile: File) {
        activity.showSnackBar(activity.getString(R.string.file_renamed))

        val existingPaths = activity.viewModel.favorites.map { it.path }
        // An old path that is not a favorite leaves Room untouched.
        if (existingPaths.contains(file.path)) {
            activity.viewModel.removeListFromFavorite(listOf(FavoriteRoom(file.path)))
            activity.viewModel.insertFavoriteToRoom(FavoriteRoom(newFile.path))
        }

        activity.loadAllFiles()
        activity.viewModel.selectionEnabled.value = false
    }
}
