/*
 * Routes toolbar menu clicks and activity results for a BaseStorageFragment, reading the current
 * selection and favorite state from the fragment's view model. Each menu id maps to one action:
 * permanent delete, a popup "more" menu, opening search, sharing, a move-to-trash dialog, or
 * switching the view mode. The popup is built anew on each click and stored on the fragment, and
 * its own item clicks go to a FileMenuListener. Activity results are handed straight to
 * BaseStorageFragment's static handler.
 */
package com.dorratix.filemanager.base.fragment

import android.content.Intent
import android.os.Build
import android.view.Gravity
import android.view.MenuItem
import android.view.View
import android.widget.PopupMenu
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.appcompat.widget.a4_2
import app.dialogs.MoveToTrashDialog
import app.menu.FileMenuListener
import com.applovin.exoplayer2.b.h0_2
import share.ShareUtils
import com.filemanager.systemfile.R
import com.dorratix.filemanager.base.activities.BaseStorageActivity
import com.dorratix.filemanager.ui.search.SearchFileActivity

class ToolbarMenuListener(
    val fragment: BaseStorageFragment
) : ActivityResultCallback<ActivityResult>,
    a4_2 {

    /**
     * Returns true for every id, including ones that reach the else branch, so every click counts
     * as handled.
     */
    override fun onMenuItemClick(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.delete_permanently -> {
                // The fragment's viewModel must be set; the !! throws otherwise.
                val files = fragment.viewModel!!.selectedItems
                fragment.deletePermanently(files)
            }

            R.id.more -> {
                // The popup is anchored to the toolbar's own "more" view; the cast fails if the
                // host activity is not a BaseStorageActivity.
                val anchor = (fragment.requireActivity() as BaseStorageActivity)
                    .getToolbar()
                    .findViewById<View>(R.id.more)

                // A new PopupMenu replaces any earlier one on the fragment each time "more" is
                // tapped.
                fragment.popupMenu = PopupMenu(
                    fragment.requireContext(),
                    anchor,
                    R.style.MyPopupMenu
                )

                fragment.popupMenu.gravity = Gravity.END
                fragment.prepareMoreMenu()

                // The favorite items are looked up after prepareMoreMenu and may be absent, hence
                // the safe calls below.
                val addFavorite =
                    fragment.popupMenu.menu.findItem(R.id.add_to_favorite)
                val removeFavorite =
                    fragment.popupMenu.menu.findItem(R.id.remove_from_favorites)

                // Exactly one of add/remove is shown: with isFavorite true only "remove from
                // favorites" is visible.
                addFavorite?.isVisible = !fragment.viewModel!!.isFavorite
                removeFavorite?.isVisible = fragment.viewModel!!.isFavorite

                // The extra popup call runs only on API 29 and above.
                if (Build.VERSION.SDK_INT >= 29) {
                    h0_2.s(fragment.popupMenu)
                }

                fragment.popupMenu.show()
                // The click listener is attached after show() and uses FileMenuListener with mode
                // 0.
                fragment.popupMenu.setOnMenuItemClickListener(FileMenuListener(fragment, 0))
            }

            R.id.search -> {
                fragment.startActivity(
                    Intent(fragment.requireContext(), SearchFileActivity::class.java)
                )
            }

            R.id.share -> {
                ShareUtils.shareFiles(
                    fragment.requireContext(),
                    "",
                    fragment.viewModel!!.selectedItems
                        .map { it.file }
                )
            }

            R.id.trash -> {
                // The dialog receives the count of selected items, and confirmation goes through
                // TrashDialogCallback wrapping a ToolbarTrashCallback for this fragment.
                val callback = ToolbarTrashCallback(fragment)
                MoveToTrashDialog(
                    fragment.viewModel!!.selectedItems.size,
                    fragment.requireContext(),
                    TrashDialogCallback(callback)
                ).show()
            }

            R.id.view_type -> {
                fragment.changeViewMode(item)
            }

            else -> Unit
        }
        return true
    }

    override fun onActivityResult(result: ActivityResult) {
        BaseStorageFragment.handleActivityResult(fragment, result)
    }

}
