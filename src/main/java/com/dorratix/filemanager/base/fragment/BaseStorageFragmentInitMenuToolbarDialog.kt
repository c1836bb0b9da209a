/*
 * Runs after a file has been renamed: it shows a renamed message, moves a favorite from the old
 * path to the new one, updates any safe-folder row, reloads the list and turns selection mode off.
 */
package com.dorratix.filemanager.base.fragment

import com.filemanager.systemfile.R
import app.filemanager.data.FavoriteRoom
import app.filemanager.data.SafeFolderRoom
import java.io.File

class BaseStorageFragmentInitMenuToolbarDialog(
    private val fragment: BaseStorageFragment<*, *>,
    private val file: File
) : Function1<File, Unit> {
    override fun invoke(newFile: File) {
        fragment.showMessage(fragment.getString(R.string.file_renamed))
        // Favorites are stored by path, so the old row is removed and a new one is inserted. For
        // example, a favorite at /a/x.txt renamed to y.txt becomes /a/y.txt.
        if (fragment.viewModel.favorites.map { it.path }.contains(file.path)) {
            fragment.viewModel.removeListFromFavorite(listOf(FavoriteRoom(file.path)))
            fragment.viewModel.insertFavoriteToRoom(FavoriteRoom(newFile.path))
        }
        // A hidden file's safe-folder row follows it to the new name before the list reloads
        val safe = fragment.viewModel.safeItems.firstOrNull { (it as SafeFolderRoom).pathInSafe == file.path } as SafeFolderRoom?
        if (safe != null) fragment.viewModel.renameSafe(safe, newFile.path) { fragment.loadData() } else
        fragment.loadData()
        // Selection mode is turned off in both branches, after the reload has been started.
        fragment.viewModel.selectionEnabled.value = false
    }

}
