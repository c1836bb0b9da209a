/*
 * Permanently deletes a list of files one at a time on the IO dispatcher, while the activity's
 * loading view shows the count and progress. The shared MediaStoreUtils.cancelState is reset first
 * and checked before each file, so a value of 1 skips the remaining files. A successful delete
 * also removes that path from favorites and from the safe folder rows. When the loop ends, the
 * fragment reloads, leaves selection mode, restores the toolbar and shows a snackbar with the
 * number of files actually deleted.
 */
package com.dorratix.filemanager.base.fragment

import androidx.lifecycle.lifecycleScope
import com.filemanager.systemfile.R
import com.dorratix.filemanager.base.activities.BaseStorageActivity
import com.dorratix.filemanager.utils.file.FileUtils
import com.dorratix.filemanager.utils.file.MediaStoreUtils
import app.filemanager.data.FavoriteRoom
import app.filemanager.data.FileCategory
import app.filemanager.util.resetLoadingView
import app.filemanager.data.SafeFolderRoom
import java.io.File
import org.greenrobot.eventbus.EventBus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class DeleteListFileDialogCallback(
    private val fragment: BaseStorageFragment<*, *>,
    private val files: List<FileCategory>
) : () -> Unit {
    override fun invoke() {
        MediaStoreUtils.cancelState = 0   // an earlier operation's cancel does not stop this one
        resetLoadingView((fragment.requireActivity() as BaseStorageActivity).binding.loadingMove)
        (fragment.requireActivity() as BaseStorageActivity)
            .binding.loadingMove.tvSizeCopy.text =
            fragment.getString(R.string.permanently_deleting_s_files).format(files.size.toString())
        // Counts only successful deletes, so the snackbar can report fewer files than were
        // selected.
        var deletedCount = 0
        fragment.run {
            lifecycleScope.launch {
                // The loop runs over a copy of the list; once cancelled, later items are still
                // visited but skip all work.
                files.toMutableList().forEachIndexed { index, fileCategory ->
                    if (MediaStoreUtils.cancelState != 1) {
                        val dataSize = files.size
                        // The file work and database cleanup run off the main thread, and the
                        // result comes back to the coroutine for the UI updates below.
                        val success = withContext(Dispatchers.IO) {
                            val file = File(fileCategory.file.path)
                            val result = FileUtils.deleteFile(requireContext(), file)
                            // Favorites and safe rows are only touched when the file is really
                            // gone, so a failed delete leaves them in place.
                            if (result) {
                                val fav = FavoriteRoom(fileCategory.file.path)
                                if (viewModel.favorites.contains(fav)) {
                                    // The lists of favorites reload once the row is gone
                                    viewModel.removeFromFavorite(fav) { EventBus.getDefault().post("reload_favorite") }
                                }
                                if (viewModel.safeItems.any { (it as SafeFolderRoom).pathInSafe == fileCategory.file.path }) {
                                    // Removed before the list is loaded again, which reads these rows
                                    viewModel.repository.deleteSafe(fileCategory.file.path)
                                }
                            }
                            return@withContext result
                        }
                        // Progress moves only on success: for 3 files where the second succeeds,
                        // it becomes (2 / 3 * 100).toInt() = 66. A failed file leaves the bar
                        // where it was, and the next success jumps it forward.
                        if (success) {
                            (requireActivity() as BaseStorageActivity)
                                .binding.loadingMove.progressLoading.progress = ((index + 1) / dataSize.toFloat() * 100).toInt()
                        }
                        if (success) deletedCount++
                    }
                }
                // Runs once after all files are handled or skipped, not once per file.
                loadData()
                // The deleted files were the selection; selection mode ends with them
                viewModel.selectionEnabled.value = false
                (requireActivity() as BaseStorageActivity)
                    .setToolbarNavigationIcon(R.drawable.ic_back)
                if (viewModel.selectedFiles.isNotEmpty()) {
                    (requireActivity() as BaseStorageActivity).setToolbarMenu(R.menu.category_menu)
                }
                // Show the number of deleted files
                showSnackbar(getString(R.string.s_file_deleted).format(deletedCount))
            }
        }
    }
}
