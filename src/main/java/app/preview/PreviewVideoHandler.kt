package app.preview

import android.app.Activity
import android.os.Build
import android.os.Environment
import android.view.Gravity
import android.view.MenuItem
import android.view.View
import android.widget.PopupMenu
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.appcompat.widget.a4_2
import app.filemanager.data.FavoriteRoom
import app.filemanager.util.FileUtils
import callback.FragmentCallback
import com.applovin.exoplayer2.b.h0_2
import com.filemanager.systemfile.R
import com.dorratix.filemanager.App
import com.dorratix.filemanager.model.MoveTo
import com.dorratix.filemanager.ui.previewvideo.PreviewVideoActivity
import com.dorratix.filemanager.ui.previewvideo.PreviewVideoFragment
import com.dorratix.filemanager.ui.previewvideo.PreviewVideoMenuListener
import files.folderName
import java.io.File
import snackbar.SnackbarUtils

/**
 * Handles the destination-picker result for move/copy and the preview toolbar's menu clicks for
 * one PreviewVideoFragment.
 */
class PreviewVideoHandler(
    val fragment: PreviewVideoFragment,
    val requestCode: Int
) : a4_2, ActivityResultCallback<ActivityResult>,
    FragmentCallback {
    override fun onActivityResult(result: ActivityResult) {
        val fragment: PreviewVideoFragment = fragment
        if (result.resultCode == Activity.RESULT_OK) {
            // Without a pending moveTarget there is nothing to move, so an OK result is ignored.
            val moveTo: MoveTo = fragment.viewModel.moveTarget ?: return
            if (moveTo.toSafeFile == true) {
                (fragment.activity as? PreviewVideoActivity)?.apply {
                    // Any pending job is cancelled and the loading layout reset before the
                    // safe-folder move starts; the file count shown is fixed at "1".
                    fragment.viewModel.pendingJob?.let(SnackbarUtils::cancel)
                    FileUtils.resetLoadingView(loadingMoveLayout)
                    loadingMoveLayout.tvSizeCopy.text =
                        String.format(getString(R.string.moving_s_files_to_safe_folder), "1")
                }
                fragment.viewModel
                    .copyAndMove(fragment.requireActivity(), moveTo, App.safeFolderPath)
                fragment.showMessage(
                    R.string.moving_s_files_to_safe_folder,
                    ""
                )
            } else {
                // Destination folder chosen by the picker
                val path: String? = result.data?.getStringExtra("key_path")
                path?.let {
                    fragment.viewModel
                        .copyAndMove(fragment.requireActivity(), moveTo, it)
                }
                // The storage root shows the localized internal-storage label; any other path
                // shows its folder name.
                val name: String =
                    if (path == Environment.getExternalStorageDirectory().path)
                        fragment.getString(R.string.internal_storage)
                    else File(path!!).folderName()
                if (moveTo.isMove) {
                    fragment.showMessage(
                        R.string.moving_file_to_s,
                        name
                    )
                } else {
                    fragment.showMessage(
                        R.string.copying_file_to_s,
                        name
                    )
                }
            }
        }
    }

    override fun onMenuItemClick(item: MenuItem): Boolean {
        val fragment: PreviewVideoFragment = this.fragment
        // Only more and favorite are handled; any other id returns false, leaving the click
        // unconsumed.
        when (item.itemId) {
            R.id.more -> {
                // The popup anchors on the toolbar's more view, and Gravity.END aligns it to that
                // view's end edge.
                val toolbar =
                    (fragment.requireActivity() as PreviewVideoActivity).toolbar
                val v = toolbar.findViewById<View>(R.id.more)
                val popupMenu = PopupMenu(fragment.requireContext(), v, R.style.MyPopupMenu).also {
                    // Stored on the fragment because the visibility lines below read
                    // fragment.popupMenu.
                    fragment.popupMenu = it
                }
                popupMenu.gravity = Gravity.END
                popupMenu.inflate(R.menu.more_preview_image)
                fragment.popupMenu.menu.findItem(R.id.set_as_ringtone).isVisible =
                    !fragment.hideRingtoneOption
                val moveTo = fragment.popupMenu.menu.findItem(R.id.move_to)
                val copyTo = fragment.popupMenu.menu.findItem(R.id.copy_to)
                val moveToSafeFolder = fragment.popupMenu.menu.findItem(R.id.move_to_safe_folder)
                val moveOutOfSafeFolder =
                    fragment.popupMenu.menu.findItem(R.id.move_out_of_safe_folder)
                // Files in the safe folder offer only move-out; other files offer move, copy and
                // move-to-safe-folder.
                moveTo.isVisible = !fragment.isInSafeFolder
                copyTo.isVisible = !fragment.isInSafeFolder
                moveToSafeFolder.isVisible = !fragment.isInSafeFolder
                moveOutOfSafeFolder.isVisible = fragment.isInSafeFolder
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    h0_2.s(popupMenu)
                }
                popupMenu.show()
                popupMenu.setOnMenuItemClickListener(PreviewVideoMenuListener(fragment))
            }
            R.id.favorite -> {
                val toolbar =
                    (fragment.requireActivity() as PreviewVideoActivity).toolbar
                // Assumes the favorite action is the first toolbar menu item; its icon is swapped
                // to match the new state.
                val menuItem = toolbar.menu.getItem(0)
                // Toggles membership, then flips isFavorite so the next click does the opposite.
                if (fragment.isFavorite) {
                    fragment.viewModel
                        .removeFromFavorite(FavoriteRoom(fragment.path), null)
                    menuItem.icon = d0.c_2.b(
                        fragment.requireContext(),
                        R.drawable.ic_star
                    )
                    fragment.isFavorite = false
                } else {
                    fragment.viewModel
                        .insertFavoriteToRoom(FavoriteRoom(fragment.path))
                    menuItem.icon = d0.c_2.b(
                        fragment.requireContext(),
                        R.drawable.ic_star_fill
                    )
                    fragment.isFavorite = true
                }
                (fragment.requireActivity() as PreviewVideoActivity).eventKey =
                    "reload_favorite"
            }
            else -> return false
        }
        return true
    }
}
