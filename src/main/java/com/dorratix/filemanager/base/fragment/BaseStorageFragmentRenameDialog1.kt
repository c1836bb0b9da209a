package com.dorratix.filemanager.base.fragment

import com.filemanager.systemfile.R
import app.filemanager.data.FavoriteRoom
import java.io.File

class BaseStorageFragmentRenameDialog1(
    private val fragment: BaseStorageFragment<*, *>,
    private val file: File
) : Function1<File, Unit> {
    override fun invoke(newFile: File) {
        fragment.showMessage(fragment.getString(R.string.file_renamed))
        // If the old path was favourited, the favourite moves to the new path.
        if (fragment.viewModel.favorites.map { it.path }.contains(file.path)) {
            fragment.viewModel.removeListFromFavorite(listOf(FavoriteRoom(file.path)))
            fragment.viewModel.insertFavoriteToRoom(FavoriteRoom(newFile.path))
        }
        // Unlike the toolbar rename callback, selection mode is left unchanged here.
        fragment.loadData()
    }

}
