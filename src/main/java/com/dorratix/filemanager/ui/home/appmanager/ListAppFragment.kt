/*
 * Shows one tab of the app manager inside AppManagerFragment and shares AppManagerViewModel with
 * the activity, so the tabs read the same groups and selection. initViews builds the adapter and
 * wires the row taps, the refresh gesture and the usage-access banner. initData observes the
 * groups, the bin move count and the selection; only the tab matching viewModel.page reacts to
 * moves and selection. A selection change rewrites the parent's toolbar, and sorting waits for the
 * load job before it reorders the group's list.
 */
package com.dorratix.filemanager.ui.home.appmanager

import android.app.AppOpsManager
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Process
import android.provider.Settings
import android.view.View
import android.widget.PopupMenu
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.filemanager.data.AppAndFileKey
import app.filemanager.data.FileCategory
import app.filemanager.data.GroupApplicationInfo
import app.filemanager.data.MyApplicationInfo
import app.manager.ui.AppListAdapter
import app.manager.ui.FragmentListener
import app.manager.ui.ListAppBaseFragment
import app.sort.SortComparator
import com.dorratix.filemanager.model.MoveTo
import com.filemanager.systemfile.R
import kotlinx.coroutines.launch
import sort.SortDialog
import sort.SortListener
import ui.binding.FragmentFileBinBinding

/**
 * One tab of the app manager: installed apps (0), system apps (1) or APK files (2). Long press or
 * "select" starts multi-select; the parent's toolbar then shows the count and the actions.
 */
class ListAppFragment : ListAppBaseFragment<FragmentFileBinBinding>(), SortListener {

    companion object {
        const val STABLE = 0
        const val DEFAULT_INT = 0
    }

    val viewModel: AppManagerViewModel by activityViewModels()

    /**
     * The tab index comes from the "currentTab" argument; with no arguments it is 0, the
     * installed-apps tab.
     */
    private val currentTab by lazy { arguments?.getInt("currentTab") ?: 0 }

    /**
     * The parent is set in initViews; the cast there throws if this fragment is not hosted by
     * AppManagerFragment.
     */
    lateinit var parentFr: AppManagerFragment

    lateinit var popupMenu: PopupMenu

    lateinit var adapter: AppListAdapter

    // Back from the usage-access settings
    val reloadLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), FragmentListener(this, 1))

    // Back from the system uninstall dialog
    val uninstallLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), FragmentListener(this, 2))

    /**
     * Lazy, so the dialog is built with a context only on first use; this fragment receives its
     * onSortSelected.
     */
    val dialogSort: SortDialog by lazy { SortDialog(requireContext(), this, 0) }

    override fun createBinding(): FragmentFileBinBinding = FragmentFileBinBinding.inflate(layoutInflater)

    override fun initViews() {
        parentFr = parentFragment as AppManagerFragment
        adapter = AppListAdapter(requireContext(), this)
        // A row tap outside multi-select opens the app, or the APK file with the installer
        adapter.viewHelper = { data: Any? ->
            val intent = if (data is MyApplicationInfo) {
                // getLaunchIntentForPackage gives null for an app without a launcher activity, and
                // the intent?.let below then does nothing.
                requireContext().packageManager.getLaunchIntentForPackage(data.packageName)
            } else {
                // An APK gets a file URI with read permission granted, so the installer app can
                // open it.
                Intent(Intent.ACTION_VIEW).setDataAndType(
                    app.filemanager.util.getFileUri(requireContext(), (data as FileCategory).file),
                    "application/vnd.android.package-archive"
                ).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }
            try {
                intent?.let { startActivity(it) }
            } catch (e: ActivityNotFoundException) {
                // If no activity can handle the intent, the stack trace is printed and nothing
                // opens.
                e.printStackTrace()
            }
        }
        binding.rcvFile.layoutManager = LinearLayoutManager(requireContext())
        binding.rcvFile.adapter = adapter
        binding.swipeRefreshLayout.setOnRefreshListener(FragmentListener(this, 0))
        // The usage-access banner button opens the settings; FragmentListener(1) hides the banner on return
        parentFr.binding.layoutPermission.textView.setOnClickListener(AppManagerClickListener(this, 0))
        // With usage access already granted the banner has nothing to ask for
        val appOps = requireContext().getSystemService(AppOpsManager::class.java)!!
        // Only MODE_ALLOWED hides the banner; a default or ignored mode leaves it shown.
        if (appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), requireContext().packageName) == AppOpsManager.MODE_ALLOWED) {
            parentFr.binding.layoutPermission.root.visibility = View.GONE
        }
    }

    override fun initData() {
        // Each emission stops the refresh spinner, even when this tab has no group yet.
        viewModel.groupsLiveData.observe(viewLifecycleOwner) { groups ->
            binding.swipeRefreshLayout.isRefreshing = false
            // The group list can be shorter than the tab count; for example, tab 2 with two groups
            // shows nothing until a third arrives.
            if (groups.size > currentTab) {
                // A copy is submitted, so later changes to the group's own list do not alter the
                // adapter's list.
                adapter.submitList(ArrayList<Any>(groups[currentTab].appList as List<Any>))
            }
        }
        // APK files moved to the bin leave the list
        viewModel.copyCount.observe(viewLifecycleOwner) { moved ->
            if (moved > 0 && viewModel.page == currentTab) reloadData()
        }
        // Every tab observes the same selection, and this check lets only the shown page rebuild
        // the toolbar.
        viewModel.selectedItemsLiveData.observe(viewLifecycleOwner) { selected ->
            if (viewModel.page != currentTab) return@observe
            adapter.selectedItems = selected.toMutableList()
            val toolbar = parentFr.getToolbar()
            // The plain toolbar returns only when nothing is selected and selection mode is off,
            // where a null mode counts as off. One selected item gives the title "1" followed by
            // the selected string.
            if (selected.isEmpty() && viewModel.selectionEnabled.value != true) {
                adapter.isMultiple = false
                toolbar.title = getString(R.string.app_manager)
                parentFr.setToolbarNavigationIcon(R.drawable.ic_back)
                toolbar.setNavigationOnClickListener { requireActivity().onBackPressedDispatcher.onBackPressed() }
            } else {
                adapter.isMultiple = true
                toolbar.title = "${selected.size} ${getString(R.string.selected)}"
                parentFr.setToolbarNavigationIcon(R.drawable.ic_cancel)
                toolbar.setNavigationOnClickListener {
                    // Cancel turns the mode off before clearing, so the empty selection that
                    // follows restores the plain toolbar.
                    viewModel.selectionEnabled.value = false
                    viewModel.clearSelection2()
                }
            }
            // The menu and its click listener are set on both branches, so the toolbar keeps its
            // actions in either state.
            parentFr.setToolbarMenu(R.menu.app_manager_toolbar)
            toolbar.setOnMenuItemClickListener(FragmentListener(this, 0))
            // Every row is notified with the "mode" payload, so the rows update for the new
            // selection state.
            adapter.notifyItemRangeChanged(0, adapter.itemCount, "mode")
        }
    }

    // The shown tab sets the toolbar (title, menu and its listener) from the start, not only once
    // something was selected
    override fun onResume() {
        super.onResume()
        // Reposting the stored selection runs the observer above for the tab now shown.
        viewModel.selectedItemsLiveData.value = viewModel.selectedItems3
    }

    fun reloadData() {
        // The new groups come back through groupsLiveData, whose observer submits them and stops
        // the spinner.
        viewModel.loadData()
    }

    fun startSelection(item: AppAndFileKey) {
        // isMultiple is set at once so the rows switch to multi-select before the selection
        // observer runs.
        viewModel.selectionEnabled.value = true
        adapter.isMultiple = true
        selectItemAndShowToolbar(item)
    }

    fun selectItemAndShowToolbar(item: AppAndFileKey) {
        viewModel.selectionEnabled.value = true
        // The toggled selection is posted to selectedItemsLiveData, whose observer updates the
        // toolbar.
        viewModel.toggleSelection(item)
    }

    fun moveToTrash(list: List<FileCategory>) {
        // The files' paths go to the view model's moveToTrash in one MoveTo, and the selection is
        // cleared right after the call.
        viewModel.moveToTrash(requireContext(), MoveTo("", ArrayList(list.map { it.file.path }), true, false, true, 0))
        viewModel.clearSelection2()
    }

    fun uninstallPackage(packageName: String) {
        // EXTRA_RETURN_RESULT asks the uninstall screen for a result, which reaches
        // uninstallLauncher's FragmentListener.
        uninstallLauncher.launch(
            Intent(Intent.ACTION_DELETE, Uri.parse("package:$packageName")).putExtra(Intent.EXTRA_RETURN_RESULT, true)
        )
    }

    fun openAppDetails(packageName: String) {
        // Opens the system's info page for the package.
        startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:$packageName")))
    }

    // Dialog codes: 1 newest, 2 oldest, 3 largest, 4 smallest, 5 A-Z, 6 Z-A
    override fun onSortSelected(type: Int) {
        // With no group for this tab, sorting is skipped.
        val group = viewModel.groups.getOrNull(currentTab) as GroupApplicationInfo? ?: return
        val kind = if (group.isApp) {
            // Sort type 3 (largest) gives index 2, so kind 14 for apps or 15 for APK files. An
            // out-of-range type is clamped, so 0 uses the first entry and 9 the last.
            intArrayOf(16, 10, 14, 8, 12, 18)[(type - 1).coerceIn(0, 5)]
        } else {
            intArrayOf(13, 7, 15, 9, 11, 17)[(type - 1).coerceIn(0, 5)]
        }
        // The apps' labels, sizes and dates are filled in after the list is shown (the load's
        // job); sorting before that would compare blanks
        lifecycleScope.launch {
            // A null job means nothing is loading, so sorting starts at once.
            viewModel.job?.join()
            val sorted = (group.appList as List<Any>).sortedWith(SortComparator(kind))
            // The sorted order is written back to the group, so later submissions from it keep
            // that order.
            group.appList = ArrayList(sorted)
            adapter.submitList(ArrayList(sorted))
        }
    }
}
