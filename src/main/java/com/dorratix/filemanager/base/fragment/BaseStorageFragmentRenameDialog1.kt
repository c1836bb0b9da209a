/*
 * Runs after a rename dialog returns the new file: it shows a renamed message, moves a favorite to
 * the new path, updates any safe-folder row and then reloads, leaving selection mode unchanged.
 */
package com.dorratix.filemanager.base.fragment

import com.filemanager.systemfile.R
import app.filemanager.data.FavoriteRoom
import app.filemanager.data.SafeFolderRoom
import java.io.File

class BaseStorageFragmentRenameDialog1(
    private val fragment: BaseStorageFragment<*, *>,
    private val file: File
) : Function1<File, Unit> {
    override fun invoke(newFile: File) {
        fragment.showMessage(fragment.getString(R.string.file_renamed))
        // Favorites are stored by path, so the old row is deleted and a new row is inserted. For
        // example, /a/x.txt becomes /a/y.txt.
        if (fragment.viewModel.favorites.map { it.path }.contains(file.path)) {
            fragment.viewModel.removeListFromFavorite(listOf(FavoriteRoom(file.path)))
            fragment.viewModel.insertFavoriteToRoom(FavoriteRoom(newFile.path))
        }
        // A hidden file's safe-folder row follows it to the new name before the list reloads
        val safe = fragment.viewModel.safeItems.firstOrNull { (it as SafeFolderRoom).pathInSafe == file.path } as SafeFolderRoom?
        if (safe != null) fragment.viewModel.renameSafe(safe, newFile.path) { fragment.loadData() } else
        fragment.loadData()
    }

}
