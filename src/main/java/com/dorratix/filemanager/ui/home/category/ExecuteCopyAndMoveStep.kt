package com.dorratix.filemanager.ui.home.category

import android.content.Context
import com.dorratix.filemanager.model.MoveTo
import com.dorratix.filemanager.ui.playeraudio.PlayAudioFragment
import app.filemanager.data.BinRoom
import app.filemanager.data.FavoriteRoom
import app.filemanager.data.SafeFolderRoom
import file.util.FileUtils
import app.player.PlayerConnection
import java.io.File
import org.greenrobot.eventbus.EventBus

/**
 * Runs once per processed file. It updates the shared count, favorites, playback, and the bin or
 * safe-folder records.
 */
class ExecuteCopyAndMoveStep(
    val ref: IntArray,
    val viewModel: CategoryViewModel,
    val moveTo: MoveTo,
    val context: Context
) : (String, File) -> Unit {
    override fun invoke(sourcePath: String, targetFile: File) {
        // Counted first, so every step is included whatever the bookkeeping below does.
        ref[0]++
        val listHash = viewModel.favorites.map { it.path }.toHashSet()
        if (listHash.contains(sourcePath)) {
            // The favorite is dropped only when the source leaves its place (private, trash or
            // move). A plain copy keeps it.
            if (moveTo.isMoveToPrivate == true || moveTo.isMoveToTrash == true || moveTo.isMove) {
                // Once dropped, the screens that list favorites are told (the favorites screen
                // would otherwise reload before the row is gone and keep listing the file)
                viewModel.removeFromFavorite(FavoriteRoom(sourcePath)) { EventBus.getDefault().post("reload_favorite") }
            }
        }
        if (moveTo.isMoveToPrivate == true || moveTo.isMoveToTrash == true) {
            // If the file being hidden or trashed is the current audio, playback is stopped. A
            // null player instance skips this.
            PlayAudioFragment.currentPath.let { currentAudioPath ->
                if (currentAudioPath == sourcePath) {
                    PlayerConnection.instance?.stopPlayback()
                }
            }
            if (moveTo.isMoveToTrash == true) {
                // Records the source's parent folder, the trashed path and the time. isOtherVolume
                // is true when the source volume id differs from "storage/emulated".
                viewModel.insertBin(
                    BinRoom(
                        FileUtils.getParentPath(sourcePath),
                        targetFile.path,
                        System.currentTimeMillis(),
                        FileUtils.getVolumeId(sourcePath) != "storage/emulated"
                    )
                )
                // Trashing also deletes any safe-folder record for the source path.
                viewModel.deleteSafeRoom(sourcePath)
            } else if (moveTo.isMoveToPrivate == true) {
                // A private move records the parent folder and the new path, without a timestamp.
                viewModel.insertSafe(
                    SafeFolderRoom(
                        FileUtils.getParentPath(sourcePath),
                        targetFile.path,
                        FileUtils.getVolumeId(sourcePath) != "storage/emulated"
                    )
                )
            }
        }
    }
}
