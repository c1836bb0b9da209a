/*
 * Handles toolbar clicks and move or copy results for an image preview fragment, reading and
 * updating that fragment's viewModel, path, isFavorite, isSafe and popupMenu. The favorite item
 * adds or removes the image's favorite record, swaps the star icon, flips isFavorite and sets the
 * activity's cacheKey. The more item builds a popup whose move and copy entries depend on isSafe,
 * and hands the popup's clicks to FileMenuListener. When a result comes back, the operation
 * already stored in viewModel.moveTarget is run against the chosen destination, and a message is
 * shown.
 */
package filemanager.preview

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
import com.filemanager.systemfile.R
import com.dorratix.filemanager.App
import com.dorratix.filemanager.ui.previewimage.PreviewImageActivity
import com.dorratix.filemanager.ui.previewimage.PreviewImageFragment
import app.filemanager.data.FavoriteRoom
import app.menu.FileMenuListener
import java.io.File

class PreviewActionHandler(private val fragment: PreviewImageFragment) :
    Toolbar.OnMenuItemClickListener, ActivityResultCallback<ActivityResult> {

    /**
     * Does nothing unless the result is RESULT_OK and a moveTarget is pending in the view model.
     */
    override fun onActivityResult(result: ActivityResult) {
        with(fragment) {
            if (result.resultCode == Activity.RESULT_OK) {
                val moveTarget = viewModel.moveTarget
                if (moveTarget != null) {
                    // isMoveToPrivate is compared with true, so a null value takes the branch that
                    // reads the returned destination.
                    if (moveTarget.isMoveToPrivate == true) {
                        viewModel.copyAndMove(requireActivity(), moveTarget, App.safeFolderPath)
                        showMoveResult(R.string.moving_s_files_to_safe_folder, "")
                        viewModel.clearSelection()
                    } else {
                        // The destination comes from the "key_path" extra. If it is missing, no
                        // copy or move runs, and the return below ends the method with no message.
                        val key = result.data?.getStringExtra("key_path")
                        key?.let {
                            viewModel.copyAndMove(requireActivity(), moveTarget, it)
                        }
                        // The storage root is labelled with the internal storage string. Any other
                        // path shows its last segment, so "/storage/emulated/0/Pictures" shows
                        // "Pictures".
                        val folder = if (key == Environment.getExternalStorageDirectory().path) {
                            getString(R.string.internal_storage)
                        } else {
                            File(key ?: return).name
                        }
                        if (moveTarget.isMove) {
                            // A move also removes the source paths from favorites. Each listPath
                            // element is cast to String, and a non-String element throws
                            // ClassCastException.
                            viewModel.removeListFromFavorite(moveTarget.listPath.map { s -> FavoriteRoom(s as String) })
                            showMoveResult(R.string.moving_s_files_to_s, folder)
                        } else {
                            showMoveResult(R.string.copying_s_files_to_s, folder)
                        }
                    }
                }
            }
        }
    }

    override fun onMenuItemClick(menuItem: MenuItem): Boolean {
        with(fragment) {
            when (menuItem.itemId) {
                R.id.favorite -> {
                    val toolbarActivity = (requireActivity() as PreviewImageActivity)
                    // The favorite action is taken to be the first item in the toolbar menu.
                    val menuItemFavorite = toolbarActivity.toolbar.menu.getItem(0)
                    if (isFavorite) {
                        viewModel.removeFromFavorite(FavoriteRoom(path), null)
                        menuItemFavorite.icon = ContextCompat.getDrawable(
                            requireContext(),
                            R.drawable.ic_star
                        )
                        isFavorite = false
                    } else {
                        viewModel.insertFavoriteToRoom(FavoriteRoom(path))
                        menuItemFavorite.icon = ContextCompat.getDrawable(
                            requireContext(),
                            R.drawable.ic_star_fill
                        )
                        isFavorite = true
                    }
                    (requireActivity() as PreviewImageActivity).cacheKey = "reload_favorite"
                }

                R.id.more -> {
                    val toolbarActivity = (requireActivity() as PreviewImageActivity)
                    val anchorView = toolbarActivity.toolbar.findViewById<View>(R.id.more)
                    // The popup is kept in the fragment's popupMenu field.
                    PopupMenu(requireContext(), anchorView, Gravity.END, 0, R.style.MyPopupMenu).also { popupMenu = it }.apply {
                        gravity = Gravity.END
                        inflate(R.menu.more_preview_image)
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            setForceShowIcon(true)
                        }

                        menu.findItem(R.id.set_as_ringtone).isVisible =
                            false

                        val menuItemMoveTo = menu.findItem(R.id.move_to)
                        val menuItemCopyTo = menu.findItem(R.id.copy_to)
                        val menuItemMoveToSafeFolder = menu.findItem(R.id.move_to_safe_folder)
                        val menuItemRemoveSafeFolder = menu
                            .findItem(R.id.move_out_of_safe_folder)
                        // Inside the safe folder, only "move out" is visible. Outside it, move,
                        // copy and move-to-safe-folder are visible.
                        menuItemMoveTo.isVisible = !isSafe
                        menuItemCopyTo.isVisible = !isSafe
                        menuItemMoveToSafeFolder.isVisible = !isSafe
                        menuItemRemoveSafeFolder.isVisible = isSafe
                        show()
                        // Popup item clicks go to FileMenuListener, which is given the fragment
                        // and the value 3.
                        setOnMenuItemClickListener(
                            FileMenuListener(
                                this@with,
                                3
                            )
                        )
                    }
                }

                else -> {
                    // Returning false leaves unhandled items to other listeners. The true below
                    // marks favorite and more as consumed.
                    return false
                }
            }
            return true
        }
    }
}
