/*
 * Shows one tab of the recycle bin as a list or a two-column grid, with files grouped under "days
 * left" headers and a selection shared through the activity-scoped BinViewModel. onViewCreated
 * does all the wiring: it picks the layout manager from the stored screen preference, then
 * observes the view model's item, selection, view-mode and restore-count streams. Item emissions
 * are flattened into header and file rows for the adapter, while selection emissions drive the
 * parent BinFragment's toolbar, restore and delete buttons and select-all checkbox. Restore
 * results trigger reloadData, which clears the selection before asking the parent to reload the
 * trash files.
 */
package com.dorratix.filemanager.ui.sytalix

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import android.widget.CheckBox
import androidx.appcompat.widget.Toolbar
import app.sytalix.ui.BinListListener
import app.sytalix.ui.BinSpanSizeLookup
import app.sytalix.ui.ClearSelectionListener
import app.sytalix.ui.HiltBinListFileFragment
import app.sytalix.ui.SelectableFileAdapter
import ui.binding.CategoryPagerBinding
import ui.binding.FragmentFileBinBinding
import com.filemanager.systemfile.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.filemanager.data.DateSelectFile
import app.filemanager.data.FileCategoriesKey
import app.filemanager.data.FileCategory
import app.sort.SortComparator
import storagefilter.OnStorageSelectedListener
import app.filemanager.util.disableItemAnimator
import app.filemanager.util.disableViewTree
import app.filemanager.util.disableViewTreeGray
import app.filemanager.util.enableViewTree
import app.filemanager.util.enableViewTreePrimary
import app.filemanager.util.getFirstVisiblePosition
import app.filemanager.util.getLastVisiblePosition
import app.filemanager.util.hide
import app.filemanager.util.setMenuItemEnabled
import app.filemanager.util.setViewModeIcon
import kotlin.math.ceil

class BinListFileFragment : HiltBinListFileFragment<FragmentFileBinBinding>(),
    OnStorageSelectedListener {
    override fun createBinding(): FragmentFileBinBinding {
        return FragmentFileBinBinding.inflate(layoutInflater)

    }

    /**
     * Adds or removes the whole list in the shared selection, passing a copy so later changes to
     * fileList do not reach the view model.
     */
    fun updateItems(
        fileList: MutableList<FileCategory>,
        isSelectAll: Boolean
    ) {

        if (isSelectAll) {
            viewModel.addSelection(fileList.toList())
        } else {
            viewModel.removeSelected(fileList.toList())
        }
    }

    companion object {
        const val DEFAULT_POSITION = 0
    }

    /**
     * Flat adapter rows, rebuilt from scratch on every item emission: a header key per group,
     * followed by one key per file in that group.
     */
    private val items: ArrayList<FileCategoriesKey> = ArrayList()


    /**
     * Index of this tab into the view model's item list and binGroups. It is null when the
     * fragment has no arguments, and every use forces it with !!, so the argument must be
     * supplied.
     */
    private val currentTab by lazy { arguments?.getInt("currentTab") }

    val viewModel: BinViewModel by activityViewModels()

    val screenKey = "BIN_SCREEN"

    /**
     * Holds the first visible row while the layout manager is swapped, so the view stays near the
     * same item after a view-mode change.
     */
    var savedScrollPosition = DEFAULT_POSITION

    /**
     * Created on first access in onViewCreated, and it reads the screen preference at that moment.
     * Later view-mode changes update it through viewMode.
     */
    val binListAdapter: SelectableFileAdapter by lazy {
        SelectableFileAdapter(
            viewModel.getScreenPreference(screenKey),
            this,
            currentTab!!
        )
    }

    lateinit var parentFr: BinFragment
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run before any observer or listener below, since they all reach the parent's
        // binding and toolbar through parentFr.
        parentFr = parentFragment as BinFragment
        // A stored preference of 2 selects a two-column grid, and any other value gives a plain
        // list.
        if (viewModel.getScreenPreference(screenKey) == 2) {
            binding.rcvFile.layoutManager = GridLayoutManager(requireContext(), 2).apply {
                spanSizeLookup = BinSpanSizeLookup(this@BinListFileFragment, 0)
            }
        } else {
            binding.rcvFile.layoutManager = LinearLayoutManager(requireContext())
        }
        binding.rcvFile.disableItemAnimator()
        binding.rcvFile.setHasFixedSize(true)
        binding.rcvFile.adapter = binListAdapter

        binding.swipeRefreshLayout.setColorSchemeResources(R.color.primaryColor)
        binding.swipeRefreshLayout.setOnRefreshListener(BinListListener(this))

        viewModel.itemsLiveData.observe(viewLifecycleOwner) {
            ((parentFr.binding as CategoryPagerBinding).categoryDate.checkbox as CheckBox).isChecked = false
            binding.swipeRefreshLayout.isRefreshing = false
            val binGroups = viewModel.trashFiles
            // Only fills titles when this tab exists in the emitted list and has files.
            if (it.size > currentTab!! && it[currentTab!!].fileList.isNotEmpty()) {
                for (file in it[currentTab!!].fileList as List<FileCategory>) {
                    // Matches each file to its bin record by path. Worked example: moved exactly
                    // 10 days ago gives (−10 days + 30 days) / one day = 20, so "20". Moved 10.5
                    // days ago gives 19.5, which ceil rounds up to 20.
                    var itemBin = binGroups.firstOrNull { it.pathInBin == file.file.path }
                    // Days remaining until 30 days after the file was moved to the bin
                    file.titleGroup = String.format(
                        getString(R.string.s_days_left),
                        ceil((itemBin!!.timeMoveBin - System.currentTimeMillis() + 2592000000) / (1000 * 3600 * 24.0)).toInt().toString()
                    )
                }
            }
            if (it.isNotEmpty()) {
                if (it.size > currentTab!!) {
                    // Sorting happens in place, so it reorders the list held in the emitted data,
                    // not a copy.
                    val itemList = it[currentTab!!].fileList as MutableList<FileCategory>
                    items.clear()
                    if (itemList.size > 1)
                        itemList.sortWith(SortComparator(6))
                    // groupBy keeps the order in which each title first appears in the sorted
                    // list. For example, A and B titled "20" and C titled "19" give: header "20",
                    // A, B, header "19", C. Headers are keyed by title and files by path.
                    itemList.groupBy { it.titleGroup }
                        .forEach { (title, items) ->
                            this.items.add(
                                FileCategoriesKey(
                                    DateSelectFile(title),
                                    title
                                )
                            )
                            items.forEach { item ->
                                this.items.add(
                                    FileCategoriesKey(
                                        item,
                                        item.file.path
                                    )
                                )
                            }
                        }
                    // Submits a copy, so clearing items on the next emission does not change the
                    // list the adapter holds.
                    binListAdapter.submitList(items.toList())
                }
            } else {
                // If the list is non-empty but shorter than currentTab, neither branch submits,
                // and the adapter keeps its previous rows.
                binListAdapter.submitList(emptyList())
            }
            (requireActivity() as BinActivity).binding.loadingMove.root.visibility = View.GONE
        }
        viewModel.selectionLiveData.observe(viewLifecycleOwner)
        {
            // Icon and title follow viewModel.selectedItems, while the button states below follow
            // the emitted value it.
            if (viewModel.selectedItems.isNotEmpty()) {
                ((parentFr.binding as CategoryPagerBinding).toolbarInclude.toolbar as Toolbar).setNavigationIcon(
                    R.drawable.ic_cancel
                )
                parentFr.setToolbarTitle(viewModel.selectedItems.size.toString() + " " + getString(R.string.selected))
            } else {
                // With no selection, the back behaviour is restored. When it is non-empty, the
                // next block replaces this listener with one that clears the selection.
                parentFr.getToolbar().setNavigationOnClickListener(
                    BinFragmentClickListener(
                        parentFr,
                        3
                    )
                )
                ((parentFr.binding as CategoryPagerBinding).toolbarInclude.toolbar as Toolbar).setNavigationIcon(
                    R.drawable.ic_back
                )
                parentFr.setToolbarTitle(parentFr.getString(R.string.bin))
            }
            if (it.isNotEmpty()) {
                parentFr.getToolbar().setNavigationOnClickListener(
                    ClearSelectionListener(
                        this,
                        parentFr
                    )
                )
                // Restore and delete are enabled only while the emitted selection is non-empty,
                // and shown disabled otherwise.
                enableViewTreePrimary(
                    (parentFr.binding as CategoryPagerBinding).llRestore, (parentFr.binding as CategoryPagerBinding).llRestore
                )
                enableViewTree(
                    (parentFr.binding as CategoryPagerBinding).llDelete, (parentFr.binding as CategoryPagerBinding).llDelete
                )
            } else {
                disableViewTreeGray(
                    (parentFr.binding as CategoryPagerBinding).llRestore, (parentFr.binding as CategoryPagerBinding).llRestore
                )
                disableViewTree(
                    (parentFr.binding as CategoryPagerBinding).llDelete, (parentFr.binding as CategoryPagerBinding).llDelete
                )
            }
            // Trash and share menu items are updated only while selection mode is on, and only if
            // the menu contains them.
            if (viewModel.selectionEnabled.value == true) {
                val moveToBin = parentFr.getToolbar().menu.findItem(R.id.trash)
                val shareItem = parentFr.getToolbar().menu.findItem(R.id.share)

                moveToBin?.let { menuItem ->
                    setMenuItemEnabled(menuItem, it.isNotEmpty())
                }
                shareItem?.let { menuItem ->
                    setMenuItemEnabled(menuItem, it.isNotEmpty())
                }
            }
            val binGroupsSize = viewModel.binGroups.size
            if (binGroupsSize > currentTab!!) {
                // Only the tab matching the view model's current page refreshes its rows and the
                // shared checkbox, so other tabs leave the parent's checkbox alone.
                if (viewModel.page == currentTab) {
                    // Rebinds only the rows currently on screen, from first to last visible
                    // position.
                    binListAdapter.refreshSelected(
                        getFirstVisiblePosition(binding.rcvFile),
                        getLastVisiblePosition(binding.rcvFile), it
                    )
                    ((parentFr.binding as CategoryPagerBinding).categoryDate.checkbox as CheckBox).isChecked =
                        (viewModel.binGroups.size > viewModel.page && viewModel.binGroups[viewModel.page].fileList.all { item ->
                            viewModel.selectedItems.contains(item)
                        })
                }
            }
        }
        viewModel.viewModeLiveData.observe(viewLifecycleOwner)
        {
            val switchViewItem = parentFr.getToolbar().menu.findItem(R.id.view_type)
            switchViewItem?.let { menuItem ->
                setViewModeIcon(menuItem, requireContext(), it)
            }
            // The scroll position is read before the layout manager is replaced. A new layout
            // manager starts at the top, which is why the saved position is scrolled back to at
            // the end.
            if (viewModel.getScreenPreference(screenKey) == 2) {
                savedScrollPosition = getFirstVisiblePosition(binding.rcvFile)
                binding.rcvFile.layoutManager =
                    GridLayoutManager(requireContext(), 2).apply {
                        spanSizeLookup = BinSpanSizeLookup(this@BinListFileFragment, 1)
                    }
            } else {
                savedScrollPosition = getFirstVisiblePosition(binding.rcvFile)
                binding.rcvFile.layoutManager = LinearLayoutManager(requireContext())
            }
            binListAdapter.viewMode = viewModel.getScreenPreference(screenKey)
            // Reassigning the adapter makes the RecyclerView rebind every row with the new
            // viewMode.
            binding.rcvFile.adapter = binListAdapter

            binding.rcvFile.scrollToPosition(savedScrollPosition)
        }

        // Shows the count and reloads only in the tab on the current page, so other fragments
        // sharing the view model do nothing.
        viewModel.copyCount.observe(viewLifecycleOwner) { copyCount ->
            if (copyCount > 0) {
                if (viewModel.page == currentTab) {
                    val toast = String.format(getString(R.string._s_files_recovered), copyCount)
                    showMessage(toast)
                    reloadData()
                }
            }
        }

        // Reports failures only for counts above zero, and only in the tab matching the current
        // page, then reloads as well.
        viewModel.failedCount.observe(viewLifecycleOwner) { failedCount ->
            if (viewModel.page == currentTab) {
                if (failedCount > 0) {
                    val toast = String.format(getString(R.string._s_files_not_recovered), failedCount)
                    showMessage(toast)
                    // A successful restore already reloaded through copyCount.
                    reloadData()
                }
            }
        }

        // Menu clicks, the select-all header row and the overlay's cancel button are all routed
        // back to this fragment.
        parentFr.getToolbar().setOnMenuItemClickListener(BinListListener(this))
        (parentFr.binding as CategoryPagerBinding).categoryDate.root.setOnClickListener(
            BinListFileClickListener(
                this,
                0
            )
        )
        (requireActivity() as BinActivity).binding.loadingMove.tvCancel.setOnClickListener(
            BinListFileClickListener(this, 1)
        )
    }

    override fun initData() {

    }

    fun reloadData() {
        // The selection is cleared first so that no stale entries remain selected after the parent
        // reloads the trash files.
        viewModel.clearSelection()
        parentFr.loadTrashFiles()
    }

    // Reloads and hides the move-loading overlay if it is still shown after the timeout
    suspend fun checkLoadingMove() {
        // Waits 8 seconds and is cancelled with its scope. If the fragment is no longer attached
        // to a BinActivity, the check is skipped.
        delay(8000L)
        val binActivity = activity as? BinActivity
        binActivity?.let { activity ->
            val binding = activity.binding
            binding.loadingMove?.let { loadingMove ->
                if (loadingMove.root.isVisible == true) {
                    reloadData()
                    hide(loadingMove)
                }
            }
        }
    }

    fun onRenameRequested(filePath: String) {
        TODO("Not yet implemented")
    }

    fun onCopyRequested(filePath: String) {
        TODO("Not yet implemented")
    }

    fun onMoveRequested(filePath: String) {
        TODO("Not yet implemented")
    }

    fun onShareRequested(filePath: String) {
        TODO("Not yet implemented")
    }

    fun onInfoRequested(fileCategory: FileCategory) {
        TODO("Not yet implemented")
    }

    fun onItemClick(fileCategory: FileCategory, position: Int) {
        // The toggle runs in the fragment's lifecycle scope, so it is cancelled if the fragment is
        // destroyed first.
        lifecycleScope.launch {
            viewModel.toggleSelection(fileCategory)
        }
    }

    fun onFolderClick(folderPath: String) {
        TODO("Not yet implemented")
    }

    fun onItemSelected(fileCategory: FileCategory) {
        TODO("Not yet implemented")
    }

    fun onFileTypeChanged(category: String) {
        TODO("Not yet implemented")
    }

    fun onSortChanged(category: String) {
        TODO("Not yet implemented")
    }

    override fun onStorageSelected(position: Int) {

    }
    fun onItemDeleteRequested(fileCategory: FileCategory) {
        TODO("Not yet implemented")
    }

    fun onItemFavoriteToggled(fileCategory: FileCategory) {
        TODO("Not yet implemented")
    }

    fun onTagAdded(filePath: String) {
        TODO("Not yet implemented")
    }

    fun onTagRemoved(filePath: String) {
        TODO("Not yet implemented")
    }

    fun onCategorySelected(tag: String) {
        TODO("Not yet implemented")
    }

    fun onItemChecked(fileCategory: FileCategory) {
        TODO("Not yet implemented")
    }

    /**
     * Same add-or-remove rule as updateItems, without copying the list.
     */
    fun onSelectionChanged(files: List<FileCategory>, isChecked: Boolean) {
        if (isChecked) viewModel.addSelection(files) else viewModel.removeSelected(files)
    }

}
