/*
 * Handles three callbacks for the app-manager list fragment: toolbar menu clicks, swipe-to-refresh
 * and an activity result. Every branch reads or changes the fragment's viewModel, which holds
 * selectionEnabled, selectedItems3, groups and page. The toolbar's more button builds a popup
 * whose item visibility follows the current selection, and its clicks go to FileMenuListener. The
 * share button sends every selected app's APK or file in one intent. The mode fixed at
 * construction decides how onActivityResult reacts.
 */
package app.manager.ui

import android.app.Activity
import android.app.AppOpsManager
import android.content.pm.PackageManager
import android.os.Build
import android.os.Process
import android.view.Gravity
import android.view.MenuItem
import android.view.View
import android.widget.PopupMenu
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import android.content.Intent
import android.net.Uri
import androidx.appcompat.widget.Toolbar
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.filemanager.util.getFileUri
import app.filemanager.util.gone
import app.filemanager.data.FileCategory
import app.filemanager.data.GroupApplicationInfo
import app.filemanager.data.MyApplicationInfo
import file.util.FileUtils
import app.menu.FileMenuListener
import com.filemanager.systemfile.R
import com.dorratix.filemanager.ui.home.appmanager.ListAppFragment
import java.io.File
import java.util.ArrayList

class FragmentListener(
    val fragment: ListAppFragment,
    val mode: Int) : SwipeRefreshLayout.OnRefreshListener,
    Toolbar.OnMenuItemClickListener,
    ActivityResultCallback<ActivityResult>
{
    /**
     * Returns true for every id, including ones it does not handle, so the toolbar always treats
     * the click as consumed.
     */
    override fun onMenuItemClick(item: MenuItem): Boolean {
        fragment.apply {
            when (item.itemId) {
                R.id.more -> {
                    // The popup is anchored to the more view in the parent fragment's toolbar, not
                    // to a view of this fragment.
                    val popupMenuView =
                        parentFr.getToolbar().findViewById<View>(R.id.more)
                    popupMenu = PopupMenu(requireContext(), popupMenuView, R.style.MyPopupMenu)
                    popupMenu.apply {
                        gravity = Gravity.END
                        // selectionEnabled is compared with true, so a null value counts as not
                        // selecting.
                        if (viewModel.selectionEnabled.value == true) {
                            // When everything is already selected, only the un-select-all menu is
                            // inflated and no visibility rules below run.
                            if (viewModel.isAllSelected()) {
                                inflate(R.menu.un_select_all_toolbar)
                            } else {
                                inflate(R.menu.more_app_manager_toolbar)

                                // Find các item trong menu
                                val item1 = popupMenu.menu.findItem(R.id.move_to_trash)
                                val fileInfo = popupMenu.menu.findItem(R.id.file_info)
                                val appInfo = popupMenu.menu.findItem(R.id.app_info)
                                val uninstall = popupMenu.menu.findItem(R.id.uninstall)
                                val unSelectAll = popupMenu.menu.findItem(R.id.un_select_all)
                                val selectAll = popupMenu.menu.findItem(R.id.select_all)

                                val selectedItems = viewModel.selectedItems3

                                // Kiểm tra xem tất cả item có phải là FileCategory hoặc MyApplicationInfo không
                                val onlyFilesSelected =
                                    selectedItems.all { it.data is FileCategory }
                                val onlyAppsSelected =
                                    selectedItems.all { it.data is MyApplicationInfo }

                                // all{} is true on an empty list, so without the isNotEmpty guard
                                // an empty selection would show both move-to-trash and uninstall.
                                item1.isVisible = onlyFilesSelected && selectedItems.isNotEmpty()
                                uninstall.isVisible = onlyAppsSelected && selectedItems.isNotEmpty()

                                // Chỉ hiển thị fileInfo nếu chỉ có 1 file được chọn
                                fileInfo.isVisible =
                                    onlyFilesSelected && selectedItems.size == 1

                                // Chỉ hiển thị appInfo nếu chỉ có 1 app được chọn
                                appInfo.isVisible =
                                    onlyAppsSelected && selectedItems.size == 1

                                // The cast requires the current page's group to be a
                                // GroupApplicationInfo. Un-select-all appears once any entry of
                                // that page is selected.
                                val isUnSelectAll =
                                    (viewModel.groups[viewModel.page] as GroupApplicationInfo).appList.any { item -> selectedItems.contains(item) }
                                unSelectAll.isVisible = isUnSelectAll

                                val isSelectAll =
                                    (viewModel.groups[viewModel.page] as GroupApplicationInfo).appList.all {
                                        selectedItems.contains(
                                            it
                                        )
                                    }
                                // Select-all hides only when every entry of the page is selected.
                                // With 1 of 5 selected, both select-all and un-select-all are
                                // visible, and an empty appList hides select-all.
                                selectAll.isVisible = !isSelectAll

                            }
                        } else {
                            // With selection off, the menu without file actions is used.
                            inflate(R.menu.more_app_manager_toolbar_no_file)
                        }
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            setForceShowIcon(true)
                        }
                        show()
                        // type = 1 tells the shared FileMenuListener which screen the click comes
                        // from.
                        setOnMenuItemClickListener(
                            FileMenuListener(
                                fragment,
                                type = 1
                            )
                        )
                    }

                }

                R.id.share -> {
                    // App entries contribute their APK path, and every other entry is cast to
                    // FileCategory and shares its own file.
                    val filesToShare = ArrayList<File>()
                    for (item in viewModel.selectedItems3) {
                        when (val data = item.data) {
                            is MyApplicationInfo -> {
                                // Nếu là ứng dụng, lấy đường dẫn APK
                                val path = FileUtils.getApkPath(requireContext(), data.packageName)
                                filesToShare.add(File(path))
                            }

                            else -> {
                                // Nếu là file, lấy đường dẫn file
                                filesToShare.add((data as FileCategory).file)
                            }
                        }
                    }
                    // Gọi hàm static để chia sẻ nhiều file
                    val uris = ArrayList<Uri>(filesToShare.map { getFileUri(requireContext(), it) })
                    // One ACTION_SEND_MULTIPLE intent carries every URI. The read-grant flag lets
                    // the chosen app open the content URIs, and the chooser title is empty.
                    val share = Intent(Intent.ACTION_SEND_MULTIPLE).setType("*/*")
                        .putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris)
                        .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    startActivity(Intent.createChooser(share, ""))
                }

            }
        }
        return true
    }

    /**
     * Selection mode is switched off before reloading, so the refreshed list is not shown with
     * stale checkboxes.
     */
    override fun onRefresh() {
        fragment.apply {
            viewModel.selectionEnabled.value = false
            reloadData()
        }
    }

    override fun onActivityResult(result: ActivityResult) {
        fragment.apply {
            // In mode 2 only RESULT_OK clears the selection, leaves selection mode and reloads
            // through viewModel.loadData; any other result changes nothing.
            when(mode){
                2->{
                        if (result.resultCode == Activity.RESULT_OK) {
                            viewModel.clearSelection2()
                            viewModel.selectionEnabled.value = false
                            viewModel.loadData()
                        }
                }
                else -> {
                    // Other modes ignore the result code and instead re-check usage access
                    // directly. If access is still missing, the permission layout stays visible
                    // and no reload happens.
                    val context = requireContext()
                    // Usage stats access granted: hide the permission layout and reload
                    val hasUsageAccess = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        val appOps = context.getSystemService("appops") as AppOpsManager
                        val opMode = appOps.checkOpNoThrow(
                            "android:get_usage_stats",
                            Process.myUid(),
                            context.packageName
                        )
                        // Same rule as in the adapter: MODE_DEFAULT falls back to the permission
                        // grant, and otherwise only MODE_ALLOWED counts. Below API 26 access is
                        // assumed.
                        if (opMode == AppOpsManager.MODE_DEFAULT) {
                            context.checkCallingOrSelfPermission("android.permission.PACKAGE_USAGE_STATS") == PackageManager.PERMISSION_GRANTED
                        } else {
                            opMode == AppOpsManager.MODE_ALLOWED
                        }
                    } else {
                        true
                    }
                    if (hasUsageAccess) {
                        parentFr.binding.layoutPermission.root.gone()
                        reloadData()
                    }
                }
            }
        }
    }
}
