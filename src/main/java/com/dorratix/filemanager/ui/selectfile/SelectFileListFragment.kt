/*
 * Shows one tab of a file-picking screen as a RecyclerView of date headers and file rows, driven
 * by LiveData in a view model shared with the activity. Group updates copy this tab's files back
 * into viewModel.fileGroups and rebuild a flat header-plus-files list for the adapter. Selection
 * updates set the parent's toolbar title and navigation icon, refresh the visible rows and enable
 * or disable the continue button. The parent fragment must be a SelectFileFragment, and the
 * "currentTab" argument must be present, because the observers force-unwrap it.
 */
package com.dorratix.filemanager.ui.selectfile

import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import category.FileListSpanSizeLookup
import com.filemanager.systemfile.R
import filemanager.ui.adapter.BaseHiltListFragment
import filemanager.ui.adapter.FileSelectAdapter
import filemanager.ui.adapter.FragmentClickListener
import filemanager.ui.adapter.LiveDataObserver
import app.filemanager.data.DateSelectFile
import app.filemanager.data.FileCategoriesKey
import app.filemanager.data.FileCategory
import app.filemanager.util.FileUtils
import selection.SelectableListener
import sort.SortDialog
import sort.SortListener
import ui.binding.FileListFragmentBinding

class SelectFileListFragment : BaseHiltListFragment<FileListFragmentBinding>(), SelectableListener, SortListener {
    /**
     * Built on first access and reads parentFr, so it can only be touched after onViewCreated has
     * assigned parentFr.
     */
    @JvmField val sortDialog = lazy { SortDialog(parentFr.requireActivity(), this, viewModel.viewMode) }
    /**
     * Created on first use, normally in setupRecyclerView, with the view mode saved under
     * selectFileKey.
     */
    private val selectFileAdapter by lazy {
        FileSelectAdapter(
            viewModel.getSavedViewMode(selectFileKey),
            this
        )
    }

    val listAdapter get() = selectFileAdapter
    lateinit var parentFr: SelectFileFragment
    private var scrollPosition: Int = 0
    /**
     * Null when the fragment has no arguments; every currentTab!! below would then throw.
     */
    private val currentTab by lazy { arguments?.getInt("currentTab") }
    val viewModel: SelectFileViewModel by activityViewModels()
    @JvmField val selectFileKey = "SELECT_FILE"
    private val groupItems = mutableListOf<FileCategoriesKey>()

    override fun createBinding(): FileListFragmentBinding {
        return FileListFragmentBinding.inflate(layoutInflater)
    }

    override fun initData() {
    }

    override fun onViewCreated(view: android.view.View, savedInstanceState: android.os.Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run before any parentFr use; a parent of another type throws ClassCastException
        // here.
        parentFr = parentFragment as SelectFileFragment
        // viewMode holds the sort type, defaulting to 1, and onSortSelected compares new choices
        // against it.
        viewModel.viewMode = sharePreference.prefs.getInt("key_save_type_sort_file_select_file", 1)
        setupRecyclerView()
        FileUtils.disableItemAnimator(binding.rcvFile)
        binding.rcvFile.setHasFixedSize(true)
        binding.refreshLayout.setColorSchemeResources(R.color.primaryColor)
        val menuHandler = SelectFileMenuHandler(this, 0)
        binding.refreshLayout.setOnRefreshListener(menuHandler)
        viewModel.groupsLiveData.observe(viewLifecycleOwner, LiveDataObserver(1) { group ->
            if (selectFileAdapter.currentList.isEmpty()) parentFr.binding.progressBar.visibility = View.VISIBLE
            binding.refreshLayout.isRefreshing = false
            if (group.isNotEmpty()) {
                // A group list too short for this tab is ignored and the old rows stay; for
                // example tab 2 with only 2 groups does nothing.
                if (group.size > currentTab!!) {
                    val fileList = group[currentTab!!].fileList

                    binding.imgEmpty.visibility = if (fileList.isEmpty()) View.VISIBLE else View.GONE
                    FileUtils.hideView(parentFr.binding.progressBar)
                    selectFileAdapter.also { adapter ->
                        groupItems.clear()
                        val categories =
                            fileList
                                .map { it.copy() }.toMutableList()

                        // The copied files are stored on the view model's group for this tab, so
                        // later reads of fileGroups see this list.
                        val newList = viewModel.fileGroups[currentTab!!]
                        newList.fileList = categories
                        // one date header per title group, followed by that group's files
                        newList.fileList.groupBy { it.titleGroup }.forEach { (date, files) ->
                            groupItems.add(FileCategoriesKey(DateSelectFile(date), date))
                            files.forEach {
                                // File rows are keyed by path, while header rows are keyed by
                                // their title.
                                groupItems.add(FileCategoriesKey(it, it.file.path))
                            }
                        }
                        // A copy is submitted because groupItems is cleared and refilled on the
                        // next update.
                        adapter.submitList(groupItems.toMutableList())
                    }
                }
            } else {
                // An empty result ends loading and clears the list, but leaves imgEmpty as it was.
                viewModel.loadingLiveData.value = false
                selectFileAdapter.submitList(emptyList())
            }
        }
        )
        // Toolbar state is read from viewModel.selectedItems, while the adapter and button use the
        // emitted set; toggleSelection and onSortSelected emit that same set.
        viewModel.selectionLiveData.observe(viewLifecycleOwner, LiveDataObserver(2) { selectedItems ->
            if (viewModel.selectedItems.isEmpty()) {
                parentFr.setToolbarTitle(getString(R.string.select_file))
                (parentFr.binding.toolbarInclude.toolbar as Toolbar).setNavigationIcon(R.drawable.ic_back)
                parentFr.getToolbar().setNavigationOnClickListener(
                    FragmentClickListener(
                        this,
                        0
                    )
                )
            } else {
                parentFr.setToolbarTitle("${viewModel.selectedItems.size} ${getString(R.string.selected)}")
                (parentFr.binding.toolbarInclude.toolbar as Toolbar).setNavigationIcon(R.drawable.ic_cancel)
                parentFr.getToolbar().setNavigationOnClickListener(
                    FragmentClickListener(
                        this,
                        1
                    )
                )
            }
            // Only the rows between the first and last visible positions get their selection state
            // refreshed.
            if (viewModel.fileGroups.size > currentTab!!) {
                selectFileAdapter.updateSelection(
                    FileUtils.getFirstVisiblePosition(
                        binding.rcvFile
                    ),
                    FileUtils.getLastVisiblePosition(binding.rcvFile),
                    selectedItems
                )
            }
            // Continue is enabled only while at least one item is selected.
            if (selectedItems.isNotEmpty()) {
                FileUtils.enableViewTree(
                    parentFr.binding.tvContinue,
                    parentFr.binding.tvContinue
                )
            } else {
                FileUtils.disableViewTree(
                    parentFr.binding.tvContinue,
                    parentFr.binding.tvContinue
                )
            }
        }
        )
        // Despite its name this stream carries a view mode; it updates the menu icon and rebuilds
        // the layout manager.
        viewModel.emptyLiveData.observe(viewLifecycleOwner, LiveDataObserver(3) { viewMode ->
            val item = parentFr.getToolbar().menu!!.findItem(R.id.view_type)
            item?.let { FileUtils.setViewModeIcon(it, requireContext(), viewMode) }
            setupRecyclerView()
        })
        parentFr.getToolbar().setOnMenuItemClickListener(SelectFileMenuHandler(this, 1))
        val viewTypeItem = parentFr.getToolbar().menu?.findItem(R.id.view_type)
        if (viewTypeItem != null) {
            FileUtils.setViewModeIcon(viewTypeItem, requireContext(), viewModel.getSavedViewMode(selectFileKey))
        }
    }

    /**
     * Picking the current sort does nothing; otherwise the choice is saved, the list and selection
     * are cleared and all groups are reloaded.
     */
    override fun onSortSelected(sortType: Int) {
        if (viewModel.viewMode != sortType) {
            parentFr.binding.progressBar.visibility = View.VISIBLE
            viewModel.viewMode = sortType
            sharePreference.putInt(sortType, "key_save_type_sort_file_select_file")
            // Passing null empties the adapter until the reload posts new groups.
            selectFileAdapter.submitList(null)
            viewModel.selectedItems.clear()
            viewModel.selectionLiveData.value = viewModel.selectedItems
            viewModel.loadAllFileGroupType()
        }
    }


    /**
     * Mode 2 uses a two-column grid, any other mode a single column; the first visible position is
     * captured before the layout manager is replaced and restored afterwards.
     */
    private fun setupRecyclerView() {
        try {
            if (viewModel.getSavedViewMode(selectFileKey) == 2) {
                binding.rcvFile.apply {
                    scrollPosition = FileUtils.getFirstVisiblePosition(this)
                    layoutManager = GridLayoutManager(
                        requireContext(),
                        2,
                    ).also { manager ->
                        manager.spanSizeLookup = FileListSpanSizeLookup(this@SelectFileListFragment, 1)
                    }
                }
            } else {
                binding.rcvFile.apply {
                    scrollPosition = FileUtils.getFirstVisiblePosition(this)
                    layoutManager = LinearLayoutManager(requireContext())
                }
            }
        } catch (e: ClassCastException) {
            // keep the current layout manager
        }
        // The adapter's view mode is set each time so its rows match the layout just chosen.
        selectFileAdapter.viewMode = viewModel.getSavedViewMode(selectFileKey)
        binding.rcvFile.adapter = selectFileAdapter
        binding.rcvFile.scrollToPosition(scrollPosition)
    }

    /**
     * The position is passed on but toggleSelection does not use it.
     */
    fun selectCategory(item: FileCategory, position: Int) = toggleSelection(item, position)

    fun toggleSelection(item: FileCategory, position: Int) {
        // An item's presence is decided by the collection's contains, so equal FileCategory values
        // count as the same selection.
        if (viewModel.selectedItems.contains(item)) viewModel.selectedItems.remove(item) else viewModel.selectedItems.add(item)
        // The same collection object is posted again, which is what fires the selection observer.
        viewModel.selectionLiveData.value = viewModel.selectedItems
    }

    companion object {
        const val unusedIndex = 0
        @JvmField val initMarker = 0
    }
}
