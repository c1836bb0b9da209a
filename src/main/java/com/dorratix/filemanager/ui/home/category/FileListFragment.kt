/*
 * Shows one tab of a file category as a list or a two-column grid, with each group of files
 * flattened into a header row followed by its file rows. The view model is scoped to the activity,
 * so every tab shares the selection, cached groups, storage filter, sort page and pending move
 * target. Observers for copy, move, trash and progress results act only when viewModel.sortOrder
 * equals this tab's index. Move, copy and trash flows first store viewModel.moveTarget, then start
 * a dialog or activity whose result returns through FileListActionHandler or the count observers.
 */
package com.dorratix.filemanager.ui.home.category

import share.ShareUtils
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.PopupMenu
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.Toolbar
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import category.BaseListFragment
import category.FileListAdapter
import category.FileListSpanSizeLookup
import com.filemanager.systemfile.R
import com.dorratix.filemanager.base.activities.BaseStorageActivity
import com.dorratix.filemanager.dialog.FileExtractDialog
import com.dorratix.filemanager.enums.CategoryEnum
import com.dorratix.filemanager.model.MoveTo
import com.dorratix.filemanager.ui.playeraudio.PlayAudioFragment
import ui.binding.FileListFragmentBinding
import app.dialogs.AddedToFavoriteDialog
import app.dialogs.CreateFileDialog
import app.dialogs.MoveToTrashDialog
import app.dialogs.RenameDialog
import app.filemanager.util.disableItemAnimator
import app.filemanager.util.findFirstVisibleItemPosition
import app.filemanager.util.findLastVisibleItemPosition
import app.filemanager.util.gone
import app.filemanager.util.hide
import app.filemanager.util.resetLoadingView
import app.filemanager.util.setMenuItemEnabled
import app.filemanager.util.setViewModeIcon
import fileactions.copyToClipboard
import file.util.FileUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import listener.FileListListener
import app.filemanager.data.CategoryGroup
import app.filemanager.data.DateSelectFile
import app.filemanager.data.FavoriteRoom
import app.filemanager.data.FileCategoriesKey
import app.filemanager.data.FileCategory
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.player.PlayerConnection
import sort.SortDialog
import sort.SortListener
import storagefilter.FilterByStorageDialog
import storagefilter.OnStorageSelectedListener
import app.utils.showToast
import java.io.File

class FileListFragment : BaseListFragment<FileListFragmentBinding>(), FileListListener,
    SortListener, OnStorageSelectedListener {

    /**
     * Index of this tab among the groups, read once from arguments: 0 when the key is missing and
     * null when there are no arguments; the observers below dereference it with !!.
     */
    private val currentTab by lazy {
        arguments?.getInt("currentTab")
    }

    /**
     * Set in onViewCreated from the parent fragment, so anything that touches it, the lazy dialogs
     * included, must run after that.
     */
    lateinit var parentFr: CategoryFragment
    val viewModel by activityViewModels<CategoryViewModel>()
    /**
     * First visible row, saved before the layout manager is swapped and restored afterwards, so a
     * view-mode change keeps the scroll place.
     */
    private var scrollPosition = 0
    /**
     * Built on first use with the sort page current at that moment; it needs parentFr, so it is
     * only usable after onViewCreated.
     */
    val dialogSort by lazy {
        SortDialog(parentFr.requireActivity(), this, viewModel.page)
    }
    /**
     * Receives viewModel.spanCount, which in this class holds the storage filter mode read by
     * getListFilter.
     */
    val filterDialog by lazy { FilterByStorageDialog(parentFr.requireActivity(), this, viewModel.spanCount) }
    @JvmField
    var popupMenu: PopupMenu? = null


    /**
     * Applies the storage filter held in viewModel.spanCount: 1 (internal) keeps only files under
     * /storage/emulated/, 2 (SD card) keeps those outside, any other value keeps all. Groups are copied,
     * so viewModel.items is left as is. Example: a group with count 10 and 3 files under
     * /storage/emulated/ gets count 3 under mode 2 and keeps 10 under mode 0.
     */
    fun getListFilter(): ArrayList<CategoryGroup> {
        val fullList = viewModel.items
            .map {
                val newFileList = it.fileList
                    .filter { file ->
                        when (viewModel.spanCount) {
                            1 -> (file as FileCategory).file.path.startsWith("/storage/emulated/")
                            2 -> !(file as FileCategory).file.path.startsWith("/storage/emulated/")
                            else -> true
                        }
                    }
                // The count only follows the list when a storage filter is active
                val filtered = viewModel.spanCount == 1 || viewModel.spanCount == 2
                CategoryGroup(it.folderName, if (filtered) newFileList.size else it.count, newFileList)
            }
        return ArrayList(fullList)
    }

    /**
     * Created on first access with the view mode stored for screenName; setupRecyclerView sets
     * viewMode again each time, so later mode changes still reach it.
     */
    val categoryAdapter by lazy {
        FileListAdapter(viewModel.getScreenPreference(screenName), this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // An intent extra can preset the storage filter; -1 marks it absent and keeps the value
        // already in the shared view model.
        val value = requireActivity().intent.getIntExtra("key_filter", -1)
        if (value != -1) {
            viewModel.spanCount = value
        }
    }

    /**
     * Preference key for this screen's view mode; getScreenPreference returning 2 selects the grid
     * layout.
     */
    val screenName = "FILE_LIST_SCREEN"

    /**
     * Ignored outside selection mode; inside it, the whole batch is added or removed in one call.
     */
    fun onSelectionChanged(newSelected: List<FileCategory>, isSelected: Boolean) {
        if (viewModel.selectionEnabled.value == true) {
            if (isSelected) {
                viewModel.addSelection(newSelected.toMutableList())
            } else {
                viewModel.removeSelected(newSelected.toMutableList())
            }
        }
    }

    /**
     * Only a long press outside selection mode does anything: it enters selection and selects the
     * pressed item. A null selectionEnabled also does nothing, because the check is == false.
     */
    override fun onItemLongClick(item: FileCategory) {
        if (viewModel.selectionEnabled.value == false) {
            viewModel.selectionEnabled.value = true
            viewModel.toggleSelection(item)
        }
    }

    /**
     * Enters selection mode the same way a long press does; once selection is on, taps are toggled
     * by onItemClick instead.
     */
    override fun onSelect(item: FileCategory) {
        if (viewModel.selectionEnabled.value == false) {
            viewModel.selectionEnabled.value = true
            viewModel.toggleSelection(item)
        }
    }

    fun updateTitle(){
        val isSelection = viewModel.selectionEnabled.value == true
        // Example: three selected items give "3 " followed by the selected string; otherwise the
        // category's label, or null when there is no category.
        if (isSelection) {
            val title = "${viewModel.selectedItems.size} ${getString(R.string.selected)}"
            parentFr.setToolbarTitle(title)
        } else {
            val title = viewModel.category?.let { getString(it.text) }
            parentFr.setToolbarTitle(title)
        }
    }

    fun setupRecyclerView() {
        // The old layout manager is asked for its first visible row before it is replaced. A
        // ClassCastException from these steps is swallowed, and the adapter and scroll steps below
        // still run.
        try {
            if (viewModel.getScreenPreference(screenName) == 2) {
                scrollPosition = binding.rcvFile.findFirstVisibleItemPosition()
                val columnCount = 2
                val gridLayoutManager = GridLayoutManager(requireContext(), columnCount)
                gridLayoutManager.spanSizeLookup = FileListSpanSizeLookup(this, 0)
                binding.rcvFile.layoutManager = gridLayoutManager
            } else {
                scrollPosition = binding.rcvFile.findFirstVisibleItemPosition()
                binding.rcvFile.layoutManager = LinearLayoutManager(requireContext())
            }
        } catch (e: ClassCastException) {
        }
        // The adapter gets the mode before it is attached, and the saved position is restored
        // last, once both the layout manager and the adapter are in place.
        categoryAdapter.viewMode = viewModel.getScreenPreference(screenName)
        binding.rcvFile.adapter = categoryAdapter

        binding.rcvFile.scrollToPosition(scrollPosition)
    }

    override fun share(file: String) {
        ShareUtils.shareFiles(
            requireContext(), getString(R.string.share_file), listOf(File(file))
        )
    }

    override fun rename(path: String) {
        val mainFile = File(path)
        // The dialog passes the renamed file to this lambda as it. A favorite on the old path is
        // removed and one on the new path is inserted, so the favorite mark follows the file.
        RenameDialog(parentFr.requireActivity(), mainFile) {
            showSnackbar(getString(R.string.file_renamed))
            val listFavorite = viewModel.favorites.map { f -> f.path }
            if (listFavorite.contains(path)) {
                viewModel.removeListFromFavorite(listOf(FavoriteRoom(path)))
                viewModel.insertFavoriteToRoom(FavoriteRoom((it as File).path))
            }
            reloadData()
            // Playback is stopped when the renamed file is the one the player holds.
            if (PlayAudioFragment.currentPath == path) PlayerConnection.instance?.stopPlayback()
        }.also { it.show() }
    }

    override fun backUpToGoogleDrive(file: String) {
        // showDialogBackUp decides whether and when this lambda runs, and the upload happens only
        // inside it.
        showDialogBackUp {
            ShareUtils.backUpToDrive(requireContext(), listOf(File(file)))
        }
    }

    override fun showFileInfo(file: String) {
        CreateFileDialog(requireContext(), File(file)).show()
    }

    override fun moveTo(file: String) {
        // Differs from copyTo only in the true flag; the view model hands back a MoveTo that
        // launchFileMover then opens.
        viewModel.moveTo(requireContext(), true, file) {
            launchFileMover(it)
        }
    }

    fun copyPathToClipboard(file: String) {
        requireContext().copyToClipboard(file)
    }

    override fun moveToSafeFolder(file: String) {
        // Stored in the shared view model before the launch, as launchFileMover does, so the
        // moveResultLauncher handler can find the pending target.
        val moveTo = MoveTo("", listOf(file), true, true, false, 0)
        viewModel.moveTarget = moveTo
        BaseStorageActivity.launchCategory(
            requireContext(), moveResultLauncher, CategoryEnum.SAFE_FOLDER
        )
    }

    override fun addToFavorite(file: String) {
        // The confirmation dialog shows at once without waiting for the insert; the list's
        // favorite marks redraw only when the insert's callback runs.
        viewModel.insertListFavoriteToRoom(listOf(FavoriteRoom(file))) {
            refreshFavorites()
        }
        AddedToFavoriteDialog(requireContext()).show()
    }

    override fun removeFromFavorites(file: String) {
        viewModel.removeFromFavorite(FavoriteRoom(file)) {
            refreshFavorites()
        }
    }

    override fun copyTo(file: String) {
        viewModel.moveTo(requireContext(), false, file) {
            launchFileMover(it)
        }
    }

    override fun moveToTrash(item: FileCategory) {
        // The file goes to trash only after the dialog confirms, and only this item's path is
        // passed.
        MoveToTrashDialog(1, requireContext()) {
            moveFilesToTrash(
                listOf(item.file.path)
            )
        }.show()
    }

    fun moveFilesToTrash(listPath: List<String>?) {
        // A null list means the current selection, which is how MoveSelectionToTrash trashes
        // several files at once.
        val safePaths = listPath ?: viewModel.selectedItems.map { it.file.path }
        val moveTo = MoveTo(
            "", safePaths, true, false, true, 0
        )
        viewModel.moveTarget = moveTo
        // The loading overlay exists only on CategoryActivity; with any other host the trash still
        // runs, just without progress text. Any running loadJob is cancelled before the overlay is
        // reset. Example: three paths fill moving_s_files_to_trash with "3".
        val holder = activity as? CategoryActivity
        if (holder != null) {
            viewModel.loadJob?.cancel()
            resetLoadingView(holder.binding.loadingMove)
            holder.binding.loadingMove.tvSizeCopy.text = String.format(
                holder.getString(R.string.moving_s_files_to_trash),
                safePaths.size.toString()
            )
        }
        viewModel.moveToTrash(requireContext(), moveTo)
    }

    fun launchFileMover(moveTo: MoveTo) {
        // Stored first so the result handler can find the target; the explorer opens at
        // moveTo.storagePath.
        viewModel.moveTarget = moveTo
        BaseStorageActivity.launchMoveTo(
            requireContext(), moveResultLauncher, moveTo.storagePath, CategoryEnum.EXPLORER
        )
    }

    /**
     * Both launchers are registered during construction, since the Activity Result API requires
     * registration before the fragment starts. The second FileListActionHandler argument tells the
     * handlers apart: 1 and 2 here, 3 for pull-to-refresh and 0 for toolbar menu clicks.
     */
    val moveResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        FileListActionHandler(this, 1)
    )

    val reloadResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        FileListActionHandler(this, 2)
    )

    fun showMovingMessage(messageResId: Int, suffix: String) {
        // Does nothing when the host is not CategoryActivity. The first format argument is the
        // number of paths in moveTarget, for example "4" for four paths, and the second is the
        // caller's suffix.
        val holder = activity as? CategoryActivity ?: return
        viewModel.loadJob?.cancel()
        resetLoadingView(holder.binding.loadingMove)
        holder.binding.loadingMove.tvSizeCopy.text = String.format(
            holder.getString(messageResId),
            viewModel.moveTarget?.listPath?.size.toString(),
            suffix
        )
    }

    fun reloadData() {
        Log.d("TAG12345", "reloadData: ")
        parentFr.loadData()
    }

    /**
     * Flat rows for the adapter: one header per title group followed by that group's files,
     * rebuilt on each itemsLiveData emission.
     */
    private val displayItems = arrayListOf<FileCategoriesKey>()

    fun refreshFavorites() {
        // Re-emits the cached groups instead of reloading from storage; the itemsLiveData observer
        // then redraws favorite marks on the visible rows.
        viewModel.itemsLiveData.value = viewModel.binGroups
    }

    /**
     * Delivered on the main thread. The favorite list reloads for every key; "reload_favorite"
     * then re-emits the cached groups, "reload_file" reloads the files, and any other key does
     * nothing more.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(key: String) {
        viewModel.loadListFileFavorite(null)
        when (key) {
            "reload_favorite" -> refreshFavorites()
            "reload_file" -> reloadData()
        }
    }

    override fun onStart() {
        super.onStart()
        // Registering in onStart and unregistering in onStop means events arrive only while the
        // fragment is started. EventBus rejects a second registration of the same subscriber, and
        // this pairing keeps it to one.
        if (isAdded) EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // parentFr must be set before the observers below fire, because most of them use its
        // toolbar or progress bar.
        parentFr = parentFragment as CategoryFragment
        // Sort page restored from preferences, defaulting to 1; onSortSelected writes the same
        // key.
        viewModel.page = sharePreference.prefs.getInt("key_save_type_sort_file_category", 1)

        setupRecyclerView()
        binding.rcvFile.disableItemAnimator()
        binding.rcvFile.setHasFixedSize(true)

        // When the playing path changes, rows around the visible range are refreshed with the
        // "playing_audio" payload. Example: visible rows 5 to 12 notify rows 2 to 22, and negative
        // positions are skipped.
        PlayAudioFragment.currentPathHolder.observe(viewLifecycleOwner) {
            val adapter = categoryAdapter
            val first = binding.rcvFile.findFirstVisibleItemPosition() - 3
            val last = binding.rcvFile.findLastVisibleItemPosition() + 10
            for (i in first..last) {
                if (i >= 0) adapter.notifyItemChanged(i, "playing_audio")
            }

        }

        with(binding) {
            swipeRefreshLayout.setColorSchemeResources(R.color.primaryColor)
            swipeRefreshLayout.setOnRefreshListener(FileListActionHandler(this@FileListFragment, 3))
        }

        // Only the tab whose index equals sortOrder handles this. The emitted value is also used
        // as the progress bar's value.
        viewModel.trashResult.observe(viewLifecycleOwner) {
            it?.let {
                if (viewModel.sortOrder != currentTab) return@observe
                val holder = activity as? CategoryActivity ?: return@observe
                // Shown at once: run later, the last tick would cancel the reload that follows the
                // extraction and leave the overlay up
                holder.lifecycleScope.launch(Dispatchers.Main.immediate) {
                    viewModel.loadJob?.cancel()
                    resetLoadingView(holder.binding.loadingMove)
                    val progress = holder.binding.loadingMove.progressLoading
                    progress.progress = it as Int
                    val message = holder.binding.loadingMove.tvSizeCopy
                    message.text = String.format(holder.getString(R.string.extracting_file), 1)
                    // Cleared after use, because LiveData replays its last value to a new observer
                    // and would otherwise redraw the overlay when the view is recreated.
                    viewModel.trashResult.value = null
                }
            }
        }

        // Carries the extracted file paths here. Every non-null value reloads the list, and a
        // non-empty list also shows a toast and a dialog listing the paths.
        viewModel.favoritesLiveData.observe(viewLifecycleOwner) {
            it?.let {
                if (viewModel.sortOrder != currentTab) return@observe
                reloadData()
                if ((it as List<*>).isNotEmpty()) {

                    lifecycleScope.launch(Dispatchers.Main) {
                        showToast(R.string.extract_file_successfully)
                        @Suppress("UNCHECKED_CAST")
                        FileExtractDialog(requireContext(), viewModel.extractPath, it as List<String>).show()
                        // Reset so a recreated view does not show the dialog again when LiveData
                        // redelivers the value.
                        viewModel.favoritesLiveData.value = null
                    }

                }
            }
        }

        viewModel.itemsLiveData.observe(viewLifecycleOwner) { items ->
            if (categoryAdapter.currentList.isEmpty()) {
                parentFr.binding.progressBar.isVisible = true
            }
            binding.swipeRefreshLayout.isRefreshing = false
            if (items.isNotEmpty()) {
                // Rows are built through getListFilter, which reads viewModel.items rather than
                // the emitted list. When this tab's index is outside the groups, nothing is
                // submitted.
                if (items.size > currentTab!!) {
                    val newItems = getListFilter()[currentTab!!].fileList
                    binding.imgEmpty.isVisible = newItems.isEmpty()
                    parentFr.binding.progressBar.gone()
                    displayItems.clear()
                    // Fresh FileCategory copies are written back to binGroups for this tab, so
                    // binGroups mirrors what the current filter shows.
                    val immutableItems = newItems.map { it as FileCategory }.map { FileCategory(it.type, it.file, it.titleGroup) }.toMutableList()
                    val albumFavorite = viewModel.favorites.map { it.path }
                    categoryAdapter.refreshFavorites(
                        binding.rcvFile.findFirstVisibleItemPosition(),
                        binding.rcvFile.findLastVisibleItemPosition(),
                        albumFavorite)

                    viewModel.binGroups[currentTab!!].fileList = immutableItems
                    // groupBy keeps first-appearance order: files titled A, A, B become header A,
                    // file, file, header B, file.
                    val groups = immutableItems.groupBy { it.titleGroup }
                    groups.forEach { entry ->
                        displayItems += FileCategoriesKey(
                            DateSelectFile(entry.key),
                            entry.key
                        )
                        entry.value.forEach { category ->
                            displayItems += FileCategoriesKey(
                                category,
                                category.file.path
                            )
                        }
                    }
                    // With a live player on the audio category, the queue follows the shown list;
                    // if the playing path is not in it, index -1 becomes 0.
                    if (PlayerConnection.instance != null && viewModel.category == CategoryEnum.AUDIO) {
                        PlayerConnection.updateQueue(ArrayList(newItems.map { (it as FileCategory).file.path }))
                        PlayAudioFragment.pathList = ArrayList(newItems.map { (it as FileCategory).file.path })
                        PlayAudioFragment.currentPosition = PlayAudioFragment.pathList!!.indexOf(PlayAudioFragment.currentPath)
                        if (PlayAudioFragment.currentPosition == -1) PlayAudioFragment.currentPosition = 0
                    }
                    // A copy is submitted, so clearing displayItems on the next emission leaves
                    // the adapter's list untouched.
                    categoryAdapter.submitList(displayItems.toMutableList())
                }
            } else {
                // With no groups at all, selection mode ends and the list is emptied; the move
                // overlay is hidden after either branch.
                viewModel.selectionEnabled.value = false
                categoryAdapter.submitList(emptyList())
            }
            (activity as? CategoryActivity)?.binding?.loadingMove?.let { hide(it) }
        }

        // Switches the toolbar between selection mode and normal mode. Leaving selection clears
        // the selected items and shows the view-type and more items only when there are groups.
        // Visible rows redraw their decoration in both cases.
        viewModel.selectionEnabled.observe(viewLifecycleOwner) { selectionEnable ->
            if (selectionEnable) {
                (parentFr.binding.toolbarInclude.toolbar as Toolbar).setNavigationIcon(R.drawable.ic_cancel)
                parentFr.setToolbarMenu(R.menu.category_menu_select)
                parentFr.toolbar.setNavigationOnClickListener {
                    viewModel.selectionEnabled.value = false
                }
            } else {
                viewModel.clearSelection()
                parentFr.apply {
                    (binding.toolbarInclude.toolbar as Toolbar).setNavigationIcon(R.drawable.ic_back)
                    setToolbarMenu(R.menu.category_menu)
                    val itemViewType = toolbar.menu?.findItem(R.id.view_type)
                    val itemMore = toolbar.menu?.findItem(R.id.more)
                    itemViewType?.isVisible = this@FileListFragment.viewModel.binGroups.isNotEmpty()
                    itemMore?.isVisible = this@FileListFragment.viewModel.binGroups.isNotEmpty()
                    itemViewType?.let { item ->
                        setViewModeIcon(item, requireContext(), this@FileListFragment.viewModel.getScreenPreference(this@FileListFragment.screenName))
                    }
                    toolbar.setNavigationOnClickListener {
                        requireActivity().onBackPressedDispatcher.onBackPressed()
                    }
                    updateTitle()
                }
            }
            updateTitle()
            categoryAdapter.setDecoration(
                binding.rcvFile.findFirstVisibleItemPosition(),
                binding.rcvFile.findLastVisibleItemPosition(),
                selectionEnable
            )
        }

        viewModel.selectionLiveData.observe(viewLifecycleOwner) { selectedList ->
            updateTitle()
            // Selected marks on visible rows refresh only when this tab's index falls within the
            // groups.
            if (viewModel.binGroups.size > currentTab!!) {
                categoryAdapter.refreshSelected(
                    binding.rcvFile.findFirstVisibleItemPosition(),
                    binding.rcvFile.findLastVisibleItemPosition(),
                    selectedList
                )
            }
            // Trash and share are enabled only while something is selected; outside selection mode
            // the menu is left as it is.
            if (viewModel.selectionEnabled.value == true) {
                parentFr.toolbar.menu.apply {
                    val item0 = this.findItem(R.id.trash)
                    val item1 = this.findItem(R.id.share)
                    item0?.let { setMenuItemEnabled(it, selectedList.isNotEmpty()) }
                    item1?.let { setMenuItemEnabled(it, selectedList.isNotEmpty()) }
                }
            }
        }

        // Acts only for the tab whose index equals sortOrder. Setting copyCount back to 0 fires
        // this observer again, and the > 0 check then ignores it.
        viewModel.copyCount.observe(viewLifecycleOwner) {
            if (it > 0 && viewModel.sortOrder == currentTab) {
                // moveTarget.isMove chooses between the moved and copied messages; with no target,
                // the copied message is shown.
                if (viewModel.moveTarget != null && viewModel.moveTarget!!.isMove) {
                    showMessage(String.format(getString(R.string.s_file_moved), it))
                } else {
                    showMessage(
                        String.format(
                            getString(R.string.s_file_copied),
                            it
                        )
                    )
                }
                viewModel.selectionEnabled.value = false
                viewModel.copyCount.value = 0
                reloadData()
            }
        }

        viewModel.failedCount.observe(viewLifecycleOwner) {
            if (it > 0 && viewModel.sortOrder == currentTab) {
                if (viewModel.moveTarget != null && viewModel.moveTarget!!.isMove) {
                    showMessage(String.format(getString(R.string.s_file_moved), it))
                } else {
                    showMessage(
                        String.format(
                            getString(R.string.s_file_copied),
                            it
                        )
                    )
                }
            }

            // Runs for the active tab on every emission, even a zero count: selection ends,
            // copyCount resets and the list reloads.
            if (viewModel.sortOrder == currentTab) {
                viewModel.selectionEnabled.value = false
                viewModel.copyCount.value = 0
                reloadData()
            }
        }

        // Only the active tab drives the shared progress bar.
        viewModel.progressLiveData.observe(viewLifecycleOwner) {
            if (viewModel.sortOrder == currentTab) {
                (activity as? CategoryActivity)?.binding?.loadingMove?.progressLoading?.progress = it
            }
        }


        // The emitted value is a view mode: it updates the view-type icon and rebuilds the layout
        // manager.
        viewModel.moveResult.observe(viewLifecycleOwner) { mode ->
            parentFr.toolbar.menu!!.findItem(R.id.view_type)?.let {
                setViewModeIcon(it, requireContext(), mode as Int)
            }
            setupRecyclerView()
        }

        parentFr.toolbar.setOnMenuItemClickListener(FileListActionHandler(this, 0))
    }

    override fun onStorageSelected(mode: Int) {
        // The filter always starts from viewModel.items and replaces binGroups, so switching from
        // SD card back to all shows every file again.
        viewModel.spanCount = mode
        val filteredList = getListFilter()
        viewModel.itemsLiveData.value = filteredList
        viewModel.binGroups = filteredList
    }

    override fun onSortSelected(page: Int) {
        // Picking the current sort page again does nothing. Otherwise the page is saved under the
        // key read in onViewCreated, the list is cleared so the spinner shows, and the data
        // reloads.
        if (viewModel.page == page) return
        parentFr.binding.progressBar.isVisible = true
        viewModel.page = page
        sharePreference.putInt(page, "key_save_type_sort_file_category")
        categoryAdapter.submitList(null)
        reloadData()
    }

    override fun createBinding() = FileListFragmentBinding.inflate(layoutInflater)

    override fun initData() {}

    override fun openWith(path: String) {
        with(FileUtils) { requireContext().openWithChooser(path) }
    }
    fun onReady() {}

    //Item adapter events
    fun onItemAction(item: FileCategory) {
        TODO("Not yet implemented")
    }

    fun onItemOptionSelected(item: FileCategory) {
        TODO("Not yet implemented")
    }

    /**
     * In selection mode a tap only toggles the item. Otherwise the preview gets the tapped path
     * plus the paths of every file row currently shown, in display order, with header rows
     * skipped.
     */
    override fun onItemClick(category: FileCategory, position: Int) {
        if (viewModel.selectionEnabled.value == true) {
            viewModel.toggleSelection(category)
        } else {
            val categoryFile = category.file.path
            val listFiles = arrayListOf<String>().apply {
                categoryAdapter.currentList.forEach {
                    val itemFile = (it as FileCategoriesKey).data as? FileCategory
                    itemFile?.let { category -> this.add(category.file.path) }
                }
            }
            FileUtils.openPreview(
                categoryFile, listFiles, requireContext(), false
            ) {
                // extractFile runs on the tapped path only if openPreview invokes this lambda.
                viewModel.extractFile(requireContext(), categoryFile)
            }
        }
    }

    companion object {
        const val DEFAULT_INT = 0
    }

}
