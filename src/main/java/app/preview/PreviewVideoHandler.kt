/*
 * Handles the video preview toolbar and the result of the destination picker. onMenuItemClick
 * builds the overflow popup, with items shown according to the fragment's safe-folder state, and
 * toggles the favorite star. onActivityResult reads the move target that the fragment's viewModel
 * holds and starts copyAndMove into the safe folder or the picked path. It then shows a status
 * message. State is shared through the fragment (viewModel, isFavorite, popupMenu, isInSafeFolder)
 * and the activity's eventKey.
 */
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
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import app.filemanager.data.FavoriteRoom
import app.filemanager.util.resetLoadingView
import com.filemanager.systemfile.R
import com.dorratix.filemanager.App
import com.dorratix.filemanager.model.MoveTo
import com.dorratix.filemanager.ui.previewvideo.PreviewVideoActivity
import com.dorratix.filemanager.ui.previewvideo.PreviewVideoFragment
import com.dorratix.filemanager.ui.previewvideo.PreviewVideoMenuListener
import java.io.File

class PreviewVideoHandler(
    val fragment: PreviewVideoFragment,
    val requestCode: Int
) : Toolbar.OnMenuItemClickListener, ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        val fragment: PreviewVideoFragment = fragment
        // A cancelled picker or a missing moveTarget ends here with no copy or message.
        if (result.resultCode == Activity.RESULT_OK) {
            val moveTo: MoveTo = fragment.viewModel.moveTarget ?: return
            // Only an explicit true takes the safe-folder branch; otherwise the path returned by
            // the picker is used.
            if (moveTo.isMoveToPrivate == true) {
                (fragment.activity as? PreviewVideoActivity)?.apply {
                    // Any running job is cancelled before the loading view is reset and the new
                    // copy starts, with a count of "1" for the single previewed file.
                    fragment.viewModel.currentJob?.cancel()
                    resetLoadingView(loadingMoveLayout)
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
                // The copy starts only when the picker returned a path.
                path?.let {
                    fragment.viewModel
                        .copyAndMove(fragment.requireActivity(), moveTo, it)
                }
                // The storage root is shown by its label; any other path shows its last segment,
                // e.g. "/storage/emulated/0/Movies" gives "Movies".
                val name: String =
                    if (path == Environment.getExternalStorageDirectory().path)
                        fragment.getString(R.string.internal_storage)
                    else File(path!!).name
                // moveTo.isMove picks between the moving and the copying message.
                if (moveTo.isMove) {
                    fragment.showMessage(
                        R.string.moving_s_files_to_s,
                        name
                    )
                } else {
                    fragment.showMessage(
                        R.string.copying_s_files_to_s,
                        name
                    )
                }
            }
        }
    }

    override fun onMenuItemClick(item: MenuItem): Boolean {
        val fragment: PreviewVideoFragment = this.fragment
        when (item.itemId) {
            R.id.more -> {
                val toolbar =
                    (fragment.requireActivity() as PreviewVideoActivity).toolbar
                // The popup is anchored to the toolbar's own more view, with END gravity.
                val v = toolbar.findViewById<View>(R.id.more)
                val popupMenu = PopupMenu(fragment.requireContext(), v, Gravity.END, 0, R.style.MyPopupMenu).also {
                    // Stored on the fragment, which keeps the menu while it is shown.
                    fragment.popupMenu = it
                }
                popupMenu.gravity = Gravity.END
                popupMenu.inflate(R.menu.more_preview_image)
                popupMenu.menu.findItem(R.id.set_as_ringtone).isVisible =
                    !fragment.hideRingtoneOption
                val moveTo = popupMenu.menu.findItem(R.id.move_to)
                val copyTo = popupMenu.menu.findItem(R.id.copy_to)
                val moveToSafeFolder = popupMenu.menu.findItem(R.id.move_to_safe_folder)
                val moveOutOfSafeFolder =
                    popupMenu.menu.findItem(R.id.move_out_of_safe_folder)
                // Inside the safe folder only "move out" is offered; outside it, move, copy and
                // move-to-safe-folder are offered instead.
                moveTo.isVisible = !fragment.isInSafeFolder
                copyTo.isVisible = !fragment.isInSafeFolder
                moveToSafeFolder.isVisible = !fragment.isInSafeFolder
                moveOutOfSafeFolder.isVisible = fragment.isInSafeFolder
                // setForceShowIcon exists only from API 29.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    popupMenu.setForceShowIcon(true)
                }
                popupMenu.show()
                // Item clicks in the popup go to PreviewVideoMenuListener, not back to this
                // handler.
                popupMenu.setOnMenuItemClickListener(PreviewVideoMenuListener(fragment))
            }
            R.id.favorite -> {
                val toolbar =
                    (fragment.requireActivity() as PreviewVideoActivity).toolbar
                // The favorite star is taken to be the first item of the toolbar menu.
                val menuItem = toolbar.menu.getItem(0)
                // isFavorite picks removal or insertion; the icon and the flag are then flipped to
                // match.
                if (fragment.isFavorite) {
                    fragment.viewModel
                        .removeFromFavorite(FavoriteRoom(fragment.path), null)
                    menuItem.icon = ContextCompat.getDrawable(
                        fragment.requireContext(),
                        R.drawable.ic_star
                    )
                    fragment.isFavorite = false
                } else {
                    fragment.viewModel
                        .insertFavoriteToRoom(FavoriteRoom(fragment.path))
                    menuItem.icon = ContextCompat.getDrawable(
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
        // Reached only for more and favorite; other ids return false, so the click stays
        // unhandled.
        return true
    }
}
