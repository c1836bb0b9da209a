/*
 * Handles a click in one row's popup menu, keeping that row's item and its adapter position. It
 * first logs an analytics event named after the menu item, then carries out the action through the
 * ListAppFragment held in adapter.fragmentListener. It returns false for ids it does not handle,
 * so the popup can treat them as unconsumed.
 */
package app.manager.ui

import android.view.MenuItem
import android.widget.PopupMenu
import android.content.Intent
import app.dialogs.FileInfoDialog
import app.filemanager.util.getFileUri
import app.filemanager.data.AppAndFileKey
import app.filemanager.data.FavoriteRoom
import app.filemanager.data.FileCategory
import app.filemanager.data.MyApplicationInfo
import file.util.FileUtils
import com.filemanager.systemfile.R
import com.google.firebase.analytics.FirebaseAnalytics
import com.dorratix.filemanager.App
import com.dorratix.filemanager.ui.home.appmanager.ListAppFragment
import java.io.File

class ItemMenuClickListener2(
    val position: Int,
    val item:AppAndFileKey,
    val adapter:AppListAdapter) : PopupMenu.OnMenuItemClickListener {

    override fun onMenuItemClick(menuItem: MenuItem): Boolean {
        // Requires App.instance to be set. A menu item whose entry name is "share", for example,
        // logs "click_app_manager_share".
        val resName = App.instance!!.resources.getResourceEntryName(menuItem.itemId)
        val firebaseAnalytics = FirebaseAnalytics.getInstance(App.instance!!)
        firebaseAnalytics.logEvent("click_app_manager_$resName", null)
        when (menuItem.itemId) {
            // Turns on multi-select in the adapter and marks this item before the fragment records
            // it and shows the selection toolbar.
            R.id.select -> {
                adapter.isMultiple = true
                item.selected = true
                (adapter.fragmentListener as ListAppFragment).selectItemAndShowToolbar(item)
            }
            // The casts assume the menu matches the data type, which holds because showMorePopup
            // inflates the app menu only for MyApplicationInfo rows and the APK file menu for the
            // rest.
            R.id.move_to_trash -> {
                (adapter.fragmentListener as ListAppFragment).moveToTrash(listOf((item.data as FileCategory)))
            }
            R.id.share -> {
                val fragment = adapter.fragmentListener as ListAppFragment
                // Apps are shared by their APK path and files by their own path, each in a single
                // ACTION_SEND with a read grant for the URI.
                val path = when (val data = item.data) {
                    is MyApplicationInfo -> {
                        FileUtils.getApkPath(fragment.requireContext(), data.packageName)
                    }
                    else -> {
                        (data as FileCategory).file.path
                    }
                }
                val file = File(path)
                val share = Intent(Intent.ACTION_SEND).setType("*/*")
                    .putExtra(Intent.EXTRA_STREAM, getFileUri(fragment.requireContext(), file))
                    .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                fragment.startActivity(Intent.createChooser(share, ""))
            }
            R.id.uninstall -> {
                (adapter.fragmentListener as ListAppFragment).uninstallPackage(((item.data as MyApplicationInfo).packageName))
            }
            R.id.app_info -> {
                (adapter.fragmentListener as ListAppFragment).openAppDetails((item.data as MyApplicationInfo).packageName)
            }
            // Favorite state is kept in isSelected and in the favourites the Favourites screen lists;
            // notifyItemChanged rebinds only this row.
            R.id.add_to_favorite -> {
                (item.data as FileCategory).isSelected = true
                (adapter.fragmentListener as ListAppFragment).viewModel.insertListFavoriteToRoom(listOf(FavoriteRoom((item.data as FileCategory).file.path)), null)
                adapter.notifyItemChanged(position)
            }
            R.id.remove_from_favorites -> {
                (item.data as FileCategory).isSelected = false
                (adapter.fragmentListener as ListAppFragment).viewModel.removeListFavoriteToRoom(listOf(FavoriteRoom((item.data as FileCategory).file.path)), null)
                adapter.notifyItemChanged(position)
            }
            // Opens FileInfoDialog with the file's name and the File itself, using the fragment's
            // context.
            R.id.file_info -> {
                FileInfoDialog((adapter.fragmentListener as ListAppFragment).requireContext(), (item.data as FileCategory).file.name, (item.data as FileCategory).file).show()
            }
            else -> return false
        }
        return true
    }
}
