/*
 * Shows the files for one cleaning mode, read from the launching intent, and lets the user select
 * them. setupViews must store the mode first, because startScan, showFiles and several observers
 * switch on getCleanSelect. Loaded data flows from the view model's LiveData into showFiles, which
 * flattens it into FileCategoriesKey rows for the adapter. Selection flows the other way: adapter
 * callbacks change the view model's selection, and its LiveData then updates the toolbar, the
 * trash button and the visible rows, while isAllChecked keeps the check-all box in step. Copy or
 * move results show a message, clear the selection and reload.
 */
package com.dorratix.filemanager.ui.clean.selectfile

import android.os.Build
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.filemanager.data.FileCategoriesKey
import app.filemanager.data.FileCategory
import app.filemanager.util.FileUtils
import callback.FileListListener
import clean.adapter.BaseSelectFileFragment
import clean.adapter.FileSpanSizeLookup
import clean.adapter.SelectFileAdapter
import clean.adapter.SelectFileCleanActionListener
import com.filemanager.systemfile.R
import com.melrovik.libads.NativeAdsManager
import com.dorratix.filemanager.enums.CleanSelectEnum
import com.dorratix.filemanager.ui.clean.CleanViewModel
import listener.ToolbarNavigationListener
import databinding.SelectFileCleanBinding as ActivitySelectFileCleanBinding
import ui.binding.FragmentSelectFileCleanBinding

/**
 * Implements FileListListener so the adapter can report checks and select-all changes back here;
 * the binding type comes from inflateBinding.
 */
class SelectFileCleanFragment : BaseSelectFileFragment<FragmentSelectFileCleanBinding>(),
    FileListListener {
    /**
     * Lazy, so the adapter is built on its first use in setupViews, after screenName is
     * initialized; an eager initializer here would run before screenName is assigned and read
     * null.
     */
    private val adapterDelegate by lazy {
        SelectFileAdapter(
            viewModel.getScreenPreference(screenName),
            this
        )
    }

    /**
     * viewModels() scopes the CleanViewModel to this fragment, so it survives configuration
     * changes but not the fragment itself.
     */
    private val viewModelDelegate: CleanViewModel by viewModels()

    /**
     * Public accessors let helper classes such as InitListenerAction reach the adapter and view
     * model.
     */
    val adapter: SelectFileAdapter
        get() = (adapterDelegate)

    val viewModel: CleanViewModel
        get() = viewModelDelegate

    override fun inflateBinding(): FragmentSelectFileCleanBinding {
        return FragmentSelectFileCleanBinding.inflate(layoutInflater)
    }

    private val screenName = "SELECT_FILE_CLEAN_SCREEN"


    /**
     * The native ad view and the ad manager are both assigned before super.initAds() runs, so the
     * base call finds them set.
     */
    override fun initAds() {
        val activityBinding = (requireActivity() as SelectFileCleanActivity).binding
        this.nativeAdView = activityBinding.nativeSmall
        this.adsManager = NativeAdsManager(
            requireContext(),
            "ca-app-pub-0000000000000000/0000000001",
            "ca-app-pub-0000000000000000/0000000002"
        )
        super.initAds()
    }

    override fun setupViews() {
        // Android 13 and later use the typed getSerializableExtra; older versions use the
        // deprecated overload with a safe cast. Either way the !! throws if the activity was
        // started without a CleanSelectEnum under TYPE_SELECT_FILE_CLEAN, so launching this screen
        // requires that extra.
        viewModel.setCleanSelect(if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            requireActivity().intent.getSerializableExtra(
                "TYPE_SELECT_FILE_CLEAN",
                CleanSelectEnum::class.java
            )
        } else {
            @Suppress("DEPRECATION")
            requireActivity().intent.getSerializableExtra("TYPE_SELECT_FILE_CLEAN") as? CleanSelectEnum
        }!!)

        // Runs after setCleanSelect because startScan picks the loader by the stored mode.
        startScan()
        // Acts only on a positive count. For a count of 3 it shows s_file_moved or s_file_copied
        // formatted with 3, depending on moveTarget.isMove. It then unchecks check-all, clears the
        // selection and reloads the current mode's list.
        viewModel.copyCount.observe(viewLifecycleOwner) {
            if (it > 0) {
                val isMove = viewModel.moveTarget?.isMove == true
                if (isMove) {
                    showMessage(String.format(getString(R.string.s_file_moved), it))
                } else {
                    showMessage(String.format(getString(R.string.s_file_copied), it))
                }
                binding.checkboxAll.isChecked = false
                viewModel.clearSelection()
                when (viewModel.getCleanSelect()) {
                    CleanSelectEnum.DUPLICATE -> {
                        viewModel.loadDuplicateFiles()
                        FileUtils.showView(binding.progress)
                        FileUtils.hideView(binding.rlCheckAll)
                    }

                    CleanSelectEnum.DOWNLOAD_FILES -> viewModel.loadDownloadFiles()
                    CleanSelectEnum.LARGE_FILES -> viewModel.loadLargeFiles()
                    CleanSelectEnum.UNUSED_APP -> viewModel.loadLargeFiles()
                    else -> {}
                }
            }
        }
        // Unlike copyCount, this observer always clears the selection and reloads. Only the
        // message depends on a positive count. (Observing the scan results here instead would
        // reload on every reload's own result, without end.)
        viewModel.failedCount.observe(viewLifecycleOwner) {
            if (it > 0) {
                val isMove = viewModel.moveTarget?.isMove == true
                if (isMove) {
                    showMessage(String.format(getString(R.string.s_file_moved), it))
                } else {
                    showMessage(String.format(getString(R.string.s_file_copied), it))
                }
            }

            binding.checkboxAll.isChecked = false
            viewModel.clearSelection()
            when (viewModel.getCleanSelect()) {
                CleanSelectEnum.DUPLICATE -> {
                    viewModel.loadDuplicateFiles()
                    FileUtils.showView(binding.progress)
                    FileUtils.hideView(binding.rlCheckAll)
                }

                CleanSelectEnum.DOWNLOAD_FILES -> viewModel.loadDownloadFiles()
                CleanSelectEnum.LARGE_FILES -> viewModel.loadLargeFiles()
                CleanSelectEnum.UNUSED_APP -> viewModel.loadLargeFiles()
                else -> {}
            }
        }

        // The toolbar follows viewModel.selectedItems: with 2 items it shows the cancel icon and
        // the title "2 " plus the selected string, and with none it shows the back icon and the
        // mode's title. The trash button instead follows the emitted set.
        viewModel.selectionLiveData.observe(viewLifecycleOwner) { selected ->
            if (viewModel.selectedItems.isNotEmpty()) {
                val activity = requireActivity() as SelectFileCleanActivity
                val binding = (activity.binding as ActivitySelectFileCleanBinding)
                binding.toolbar.setNavigationIcon(R.drawable.ic_cancel)
                activity.setToolbarTitle("${viewModel.selectedItems.size} ${getString(R.string.selected)}")
            } else {
                val activity = requireActivity() as SelectFileCleanActivity
                val binding = (activity.binding as ActivitySelectFileCleanBinding)
                binding.toolbar.setNavigationIcon(R.drawable.ic_back)
                activity.setToolbarTitle(activity.getString(viewModel.getCleanSelect().title))
            }
            if (selected.isNotEmpty()) {
                FileUtils.enableViewTree(binding.llMoveToTrash, binding.llMoveToTrash)
            } else {
                FileUtils.disableViewTree(binding.llMoveToTrash, binding.llMoveToTrash)
            }

            // The adapter gets the first and last visible positions of rcvDuplicate together with
            // the new selection.
            adapter.refreshSelected(
                FileUtils.getFirstVisiblePosition(binding.rcvDuplicate),
                FileUtils.getLastVisiblePosition(binding.rcvDuplicate),
                selected
            )
        }

        // Mirrors progress updates onto the progress bar of the activity's loading overlay.
        viewModel.progressLiveData.observe(viewLifecycleOwner) {
            val activityBinding = (requireActivity() as SelectFileCleanActivity).binding
            activityBinding.loadingMove.progressLoading.progress = it
        }

        // A stored preference of 2 selects a two-column grid whose span sizes come from
        // FileSpanSizeLookup; any other value gives a single-column list.
        if (viewModel.getScreenPreference(screenName) == 2) {
            val gridLayoutManager = GridLayoutManager(requireContext(), 2)
            gridLayoutManager.spanSizeLookup = FileSpanSizeLookup(this, 0)
            binding.rcvDuplicate.layoutManager = gridLayoutManager
        } else {
            binding.rcvDuplicate.layoutManager = LinearLayoutManager(requireContext())
        }

        FileUtils.disableItemAnimator(binding.rcvDuplicate)
        binding.rcvDuplicate.setHasFixedSize(false)
        binding.rcvDuplicate.adapter = adapter
        // One click listener class serves four views, told apart by the index: 0 the check-all
        // row, 1 move-to-trash, 2 the suggestion close button, 3 the loading overlay's cancel.
        binding.rlCheckAll.setOnClickListener(SelectFileCleanClickListener(this, 0))
        binding.llMoveToTrash.setOnClickListener(SelectFileCleanClickListener(this, 1))
        binding.layoutSuggest.imgClose.setOnClickListener(SelectFileCleanClickListener(this, 2))
        val activityBinding = (requireActivity() as SelectFileCleanActivity).binding
        activityBinding.loadingMove.tvCancel.setOnClickListener(SelectFileCleanClickListener(this, 3))
        // SelectFileCleanActionListener handles both pull-to-refresh here and toolbar menu clicks
        // below.
        binding.swipeRefreshLayout.setOnRefreshListener(SelectFileCleanActionListener(this))

        // Duplicate mode observes the grouped duplicate list and has the adapter mark originals;
        // any other mode observes the flat current list. Each emission re-renders through
        // showFiles, which reads the same LiveData's value.
        if (viewModel.getCleanSelect() == CleanSelectEnum.DUPLICATE) {
            adapter.showOriginal = true
            viewModel.getDuplicateFilesLiveData().observe(viewLifecycleOwner) {
                showFiles()
            }
        } else {
            adapter.showOriginal = false
            viewModel.getCurrentLiveData().observe(viewLifecycleOwner) {
                showFiles()
            }
        }
        if (viewModel.getCleanSelect() == CleanSelectEnum.DUPLICATE) {
            binding.tvGroup.text = getString(R.string.all_duplicates)
        } else {
            binding.tvGroup.text = getString(R.string.all_items)
        }
        val activity = requireActivity() as SelectFileCleanActivity
        activity.setToolbarTitle(activity.getString(viewModel.getCleanSelect().title))
        // The menu is inflated before findItem, and the view-type icon is set from the same screen
        // preference that chose the layout; findItem may return null, hence the let.
        activity.inflateBinMenu(R.menu.bin_menu)
        val item = activity.toolbar.menu.findItem(R.id.view_type)
        item?.let {
            FileUtils.setViewModeIcon(
                item,
                requireContext(),
                viewModel.getScreenPreference(screenName)
            )
        }
        activity.toolbar.setNavigationOnClickListener(
            ToolbarNavigationListener(
                10,
                this,
                activity
            )
        )

        (requireActivity() as SelectFileCleanActivity).toolbar.setOnMenuItemClickListener(
            SelectFileCleanActionListener(this)
        )

        // The trash button starts disabled; the selection observer enables it once the emitted
        // selection is non-empty.
        FileUtils.disableViewTree(binding.llMoveToTrash, binding.llMoveToTrash)
        // The suggestion banner shows only in duplicate mode, and only while the suggest_duplicate
        // preference is true, which is its default.
        val suggest = binding.layoutSuggest.root
        suggest.visibility =
            if (!sharePreference.getBoolean(
                    "suggest_duplicate",
                    true
                ) || viewModel.getCleanSelect() != CleanSelectEnum.DUPLICATE
            ) View.GONE else View.VISIBLE
    }

    // Builds the adapter items from the loaded files, grouped by the current sort order
    private fun showFiles() {
        // Called only from observers of the LiveData it reads, so the !! reads below rely on that
        // value having been emitted. It first ends the loading states: the overlay, the swipe
        // spinner and the progress view.
        val bd = (requireActivity() as SelectFileCleanActivity).binding
        FileUtils.hideView(bd.loadingMove.root)
        binding.swipeRefreshLayout.isRefreshing = false
        FileUtils.hideView(binding.progress)
        if (viewModel.getCleanSelect() == CleanSelectEnum.DUPLICATE) {
            val data = viewModel.getDuplicateFilesLiveData().value!!
            // An empty result hides the check-all row and llEvent and shows the empty image
            // instead.
            binding.rlCheckAll.visibility = if (data.isEmpty()) View.GONE else View.VISIBLE
            binding.llEvent.visibility = if (data.isEmpty()) View.GONE else View.VISIBLE
            binding.imgEmpty.visibility = if (data.isEmpty()) View.VISIBLE else View.GONE
            // Each duplicate group becomes a header row keyed by its date, followed by its items
            // keyed by path; a group of three files yields four rows, with item sortOrder set to
            // 0, 1 and 2.
            val res = mutableListOf<FileCategoriesKey>()
            data.forEach { duplicateGroup ->
                res.add(
                    FileCategoriesKey(
                        duplicateGroup.header,
                        duplicateGroup.header.date
                    )
                )

                duplicateGroup.items.forEachIndexed { index, item ->
                    item.sortOrder = index
                    res.add(FileCategoriesKey(item, item.file.path))
                }
            }
            adapter.submitList(res)
        } else {
            val data = viewModel.getCurrentLiveData().value!!
            binding.rlCheckAll.visibility = if (data.isEmpty()) View.GONE else View.VISIBLE
            binding.llEvent.visibility = if (data.isEmpty()) View.GONE else View.VISIBLE
            binding.imgEmpty.visibility = if (data.isEmpty()) View.VISIBLE else View.GONE
            val res = mutableListOf<FileCategoriesKey>()
            // Grouping follows the sort kept in page: 1 and 2 group by titleGroup, 3 and 4 by size
            // band, 5 and 6 by lowercase first letter. groupBy keeps keys in first-seen order.
            data.groupBy {
                when (viewModel.page) {
                    1, 2 -> {
                        it.titleGroup
                    }
                    3, 4 -> {
                        when {
                            // Bands use binary megabytes: a 15 MB file of 15,728,640 bytes fails
                            // the 10 MB test but passes the 20 MB one, landing in "10 - 20 MB".
                            it.file.length() < 1024 * 1024 -> {
                                getString(R.string.less_than) + " 1 MB"
                            }
                            it.file.length() < 10 * 1024 * 1024 -> {
                                "1 - 10 MB"
                            }
                            it.file.length() < 20 * 1024 * 1024 -> {
                                "10 - 20 MB"
                            }
                            it.file.length() < 50 * 1024 * 1024 -> {
                                "20 - 50 MB"
                            }
                            it.file.length() < 100 * 1024 * 1024 -> {
                                "50 - 100 MB"
                            }
                            else -> {
                                getString(R.string.large_than) + " 100 MB"
                            }
                        }
                    }
                    5, 6 -> {
                        // Letter grouping lowercases only the first character, so "Report.pdf" and
                        // "readme.txt" share the group "r".
                        it.file.name.substring(0, 1).lowercase()
                    }
                    else -> {
                        it.titleGroup
                    }
                }
            }.map { (_, u) ->
                when (viewModel.page) {
                    // Odd pages append rows in group order. Even pages insert each row at index 0,
                    // which reverses the whole list, groups and items alike: groups A [a1, a2] and
                    // B [b1] become b1, a2, a1.
                    1, 3, 5 -> {
                        u.forEach { item ->
                            res.add(FileCategoriesKey(item, item.file.path))
                        }
                    }
                    2, 4, 6 -> {
                        u.forEach { item ->
                            res.add(0, FileCategoriesKey(item, item.file.path))
                        }
                    }
                    else -> {}
                }
            }

            adapter.submitList(res)
        }
    }

    /**
     * Reports whether every selectable item is selected. In duplicate mode the first item of each
     * group is excluded, so a group of three counts as fully checked once its second and third
     * items are selected. An empty selectable set counts as all checked.
     */
    private fun isAllChecked() = if (viewModel.getCleanSelect() == CleanSelectEnum.DUPLICATE) {
        val selectableFiles = viewModel.getDuplicateFilesLiveData().value!!
            .flatMap { group ->
                group.items.drop(1) // bỏ phần tử đầu tiên
            }

        if (selectableFiles.isEmpty()) true
        else selectableFiles.all { it in viewModel.selectedItems }
    } else {
        // Other modes require each loaded item to be in the selection; an empty list again returns
        // true.
        val all = viewModel.getCurrentLiveData().value!!
        if (all.isEmpty()) true
        else all.all { it in viewModel.selectedItems }
    }

    /**
     * Starts the loader for the current mode, and modes without a branch load nothing.
     * InitListenerAction also calls it after clearing the selection.
     */
    fun startScan() {
        when (viewModel.getCleanSelect()) {
            CleanSelectEnum.DOWNLOAD_FILES -> {
                viewModel.loadDownloadFiles()
            }

            CleanSelectEnum.DUPLICATE -> {
                viewModel.loadDuplicateFiles()
                // Duplicate scans show the progress view and hide the check-all row until
                // showFiles restores them.
                FileUtils.showView(binding.progress)
                FileUtils.hideView(binding.rlCheckAll)
            }

            CleanSelectEnum.LARGE_FILES -> {
                viewModel.loadLargeFiles()
            }

            else -> {}
        }
    }

    /**
     * Toggles the item, then recomputes the check-all box, so the box turns off as soon as one
     * item is unchecked.
     */
    override fun onItemChecked(item: FileCategory, position: Int) {
        viewModel.toggleSelection(item)
        binding.checkboxAll.isChecked = isAllChecked()
    }

    /**
     * Adds or removes the whole batch at once, passing copies of the list, then recomputes the
     * check-all box from the resulting selection.
     */
    override fun onSelectAllChanged(items: List<FileCategory>, isSelectAll: Boolean) {
        if (isSelectAll) {
            viewModel.addSelection(items.toList())
        } else {
            viewModel.removeSelected(items.toList())
        }

        binding.checkboxAll.isChecked = isAllChecked()
    }

    /**
     * Unlike onItemChecked, this toggle leaves the check-all box as it is.
     */
    override fun onItemSelected(item: FileCategory) {
        viewModel.toggleSelection(item)
    }

    override fun onPathRenamed(path: String) {
        TODO("Not yet implemented")
    }

    override fun onPathDeleted(path: String) {
        TODO("Not yet implemented")
    }

    override fun onPathMoved(path: String) {
        TODO("Not yet implemented")
    }

    override fun onPathCopied(path: String) {
        TODO("Not yet implemented")
    }

    override fun onPathShared(path: String) {
        TODO("Not yet implemented")
    }

    override fun onPathOpened(path: String) {
        TODO("Not yet implemented")
    }

    override fun onPathFavorited(path: String) {
        TODO("Not yet implemented")
    }

    override fun onPathRestored(path: String) {
        TODO("Not yet implemented")
    }

    override fun onPathArchived(path: String) {
        TODO("Not yet implemented")
    }

    override fun onPathSorted(path: String) {
        TODO("Not yet implemented")
    }

    override fun onItemClick(item: FileCategory) {
        TODO("Not yet implemented")
    }

    override fun onItemLongClick(item: FileCategory) {
        TODO("Not yet implemented")
    }

    override fun onItemDetails(item: FileCategory) {
    }

    override fun onItemRemoved(item: FileCategory) {
        TODO("Not yet implemented")
    }
}
