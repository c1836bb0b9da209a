/*
 * Dispatches popup-menu clicks to a handler chosen by the integer type given at construction, with
 * the fragment cast to the subclass that type expects. Storage and audio types delegate and return
 * the delegate's result. The app-manager type is handled inline against the ListAppFragment view
 * model's selectedItems3 list. Every other type value falls through to the image preview handler.
 * A fragment that does not match its type fails with a ClassCastException at click time, not at
 * construction.
 */
package app.menu

import android.Manifest
import android.app.AppOpsManager
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.view.MenuItem
import android.view.View
import android.widget.PopupMenu
import ui.binding.DialogSortBinding
import com.filemanager.systemfile.R
import com.dorratix.filemanager.base.fragment.BaseFragment
import com.dorratix.filemanager.base.fragment.BaseStorageFragment
import com.dorratix.filemanager.ui.home.appmanager.AppManagerViewModel
import com.dorratix.filemanager.ui.home.appmanager.ListAppFragment
import com.dorratix.filemanager.ui.playeraudio.PlayAudioFragment
import com.dorratix.filemanager.ui.previewimage.PreviewImageFragment
import app.dialogs.FileInfoDialog
import app.filemanager.data.AppAndFileKey
import app.filemanager.data.FileCategory
import app.filemanager.data.MyApplicationInfo

/**
 * Holds the fragment and type unchanged for the listener's lifetime, so one instance always routes
 * to the same handler.
 */
class FileMenuListener(fragment: BaseFragment<*>, type: Int) : PopupMenu.OnMenuItemClickListener {
    val type: Int
    val fragment: BaseFragment<*>

    init {
        this.type = type
        this.fragment = fragment
    }

    // PopupMenu.OnMenuItemClickListener
    override fun onMenuItemClick(item: MenuItem): Boolean {
        when (type) {
            TYPE_STORAGE_FILE -> {
                // The storage handler's Boolean is returned as is, so it decides whether the click
                // counts as consumed.
                return BaseStorageFragment.onStorageMenuItemClick(fragment as BaseStorageFragment<*, *>, item)
            }
            TYPE_APP_MANAGER -> {
                val appManagerFragment = fragment as ListAppFragment
                val itemId: Int = item.itemId
                if (itemId == R.id.app_info) {
                    // This expects at least one selected item, and the first must wrap a
                    // MyApplicationInfo. An empty selection throws here.
                    val info = appManagerFragment.viewModel
                        .selectedItems3[0].data as MyApplicationInfo
                    appManagerFragment.openAppDetails(info.packageName)
                } else if (itemId == R.id.file_info) {
                    val context: Context = appManagerFragment.requireContext()
                    val info = appManagerFragment.viewModel
                        .selectedItems3[0].data as FileCategory
                    FileInfoDialog(context, info.file.name, info.file).show()
                } else if (itemId == R.id.move_to_trash) {
                    val infoGet3: MutableList<AppAndFileKey> = appManagerFragment.viewModel
                        .selectedItems3
                    val selected = infoGet3.map { it.data }
                    // A mixed selection is narrowed to FileCategory entries only. For example, two
                    // apps plus three files send just the three files to trash.
                    val selectedList = selected.filterIsInstance<FileCategory>()
                    appManagerFragment.moveToTrash(selectedList)
                } else if (itemId == R.id.select_all) {
                    // Selection mode is enabled before items are added, so observers see selection
                    // mode even on a page with no apps.
                    appManagerFragment.viewModel.selectionEnabled.setValue(true)
                    val viewModel: AppManagerViewModel = appManagerFragment.viewModel

                    val group = appManagerFragment.viewModel
                        .groups[appManagerFragment.viewModel.page]
                    val list = group.appList
                    for (key in list) {
                        // The contains check prevents duplicates. With 5 apps on the page and 2
                        // already selected, only 3 are added, giving 5.
                        if (!viewModel.selectedItems3.contains(key)) {
                            viewModel.selectedItems3.add(key as AppAndFileKey)
                        }
                    }
                    // The same list instance is posted again so that observers of the LiveData
                    // refresh.
                    viewModel.selectedItemsLiveData.setValue(viewModel.selectedItems3)
                } else if (itemId == R.id.sort_by) {
                    // The dialog is shown before the size options are hidden or revealed, so the
                    // visibility change applies to a dialog that is already visible.
                    appManagerFragment.dialogSort.show()
                    val dialogSort = appManagerFragment.dialogSort
                    val context: Context = appManagerFragment.requireContext()
                    // Size-based sort options need usage access
                    var hasPermission = true
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        val appOps =
                            context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
                        val mode = appOps.checkOpNoThrow(
                            AppOpsManager.OPSTR_GET_USAGE_STATS,
                            android.os.Process.myUid(),
                            context.packageName
                        )
                        // MODE_DEFAULT falls back to the manifest permission grant, and any other
                        // mode counts as denied. Below API 26, hasPermission stays true.
                        hasPermission = when (mode) {
                            AppOpsManager.MODE_ALLOWED -> true
                            AppOpsManager.MODE_DEFAULT -> context.checkCallingOrSelfPermission(
                                Manifest.permission.PACKAGE_USAGE_STATS
                            ) == PackageManager.PERMISSION_GRANTED
                            else -> false
                        }
                    }

                    (dialogSort.binding!! as DialogSortBinding).tvLargestFirst.visibility =
                        if (hasPermission) View.VISIBLE else View.GONE
                    (dialogSort.binding!! as DialogSortBinding).tvSmallestFirst.visibility =
                        if (hasPermission) View.VISIBLE else View.GONE
                } else if (itemId == R.id.un_select_all) {
                    appManagerFragment.viewModel.clearSelection2()
                } else if (itemId == R.id.uninstall) {
                    val key = appManagerFragment.viewModel.selectedItems3
                    // One uninstall request is issued per selected key. Every selected entry must
                    // wrap a MyApplicationInfo, or the cast throws.
                    for (item2 in key) {
                        val info = item2.data as MyApplicationInfo
                        appManagerFragment.uninstallPackage(info.packageName)
                    }
                }
                // The click is reported as consumed for every item id, including ids that match no
                // branch.
                return true
            }
            TYPE_AUDIO_PLAYER -> {
                return (fragment as PlayAudioFragment).onPopupMenuItemClick(
                    item
                )
            }
            else -> {
                // Any type other than 0, 1 or 2 lands here, so no constant exists for the preview
                // type.
                return PreviewImageFragment.handleMenuItem(fragment as PreviewImageFragment, item)
            }
        }
    }

    companion object {
        private const val TYPE_STORAGE_FILE: Int = 0
        private const val TYPE_APP_MANAGER: Int = 1
        private const val TYPE_AUDIO_PLAYER: Int = 2
    }
}
