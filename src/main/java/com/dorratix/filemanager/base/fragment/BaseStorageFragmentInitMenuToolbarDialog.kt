package com.dorratix.filemanager.base.fragment

import com.filemanager.systemfile.R
import app.filemanager.data.FavoriteRoom
import java.io.File

class BaseStorageFragmentInitMenuToolbarDialog(
    private val fragment: BaseStorageFragment<*, *>,
    private val file: File
) : Function1<File, Unit> {
    /**
     * file is the path before renaming; newFile is the path after.
     */
    override fun invoke(newFile: File) {
        fragment.showMessage(fragment.getString(R.string.file_renamed))
        // A favourited file keeps its favourite: old path removed, new path inserted.
        if (fragment.viewModel.favorites.map { it.path }.contains(file.path)) {
            fragment.viewModel.removeListFromFavorite(listOf(FavoriteRoom(file.path)))
            fragment.viewModel.insertFavoriteToRoom(FavoriteRoom(newFile.path))
        }
        fragment.loadData()
        // Unlike the rename dialog callback, this also leaves selection mode.
        fragment.viewModel.selectionEnabled.value = false
    }

}
