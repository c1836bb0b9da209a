/*
 * Finishes a one-file rename: confirms it, moves any favorite from the old path to the new one,
 * reloads, leaves selection mode and stops playback of the renamed file.
 */
package com.dorratix.filemanager.ui.home.category

import com.filemanager.systemfile.R
import com.dorratix.filemanager.ui.playeraudio.PlayAudioFragment
import app.filemanager.data.FavoriteRoom
import app.player.PlayerConnection
import java.io.File

class RenameDoneCallback(
    private val fragment: FileListFragment,
    private val file: File
) : (File) -> Unit {

    /**
     * file is the path before the rename and newFile is the result; the favorite is removed before
     * the new one is inserted.
     */
    override fun invoke(newFile: File) {
        fragment.showSnackbar(fragment.getString(R.string.file_renamed))
        val listFavorite = fragment.viewModel.favorites.map { it.path }
        if (listFavorite.contains(file.path)) {
            fragment.viewModel.removeListFromFavorite(listOf(FavoriteRoom(file.path)))
            fragment.viewModel.insertFavoriteToRoom(FavoriteRoom(newFile.path))
        }
        fragment.reloadData()
        fragment.viewModel.selectionEnabled.value = false
        if (PlayAudioFragment.currentPath == file.path) PlayerConnection.instance?.stopPlayback()
    }
}
