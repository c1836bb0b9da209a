/*
 * A screen that lists the safe folder's files in a grid and lets the user select, sort and refresh
 * them. Files are fetched with repository.getAllSafe() on the IO dispatcher. They are copied into
 * the activity-scoped view model's allFiles on the main thread and posted through filesLiveData.
 * submitList then sorts them by the saved sort type and hands a copy to the adapter. The sort type
 * and the column count (one or two) are kept in preferences, so they survive restarts, and both
 * back paths finish the hosting activity.
 */
package com.dorratix.filemanager.ui.home.safefolder

import app.explorer.StorageExplorerAdapter as FavoriteListFragment
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.viewbinding.ViewBinding
import com.filemanager.systemfile.R
import com.dorratix.filemanager.base.activities.BaseActivity
import com.dorratix.filemanager.base.activities.BaseStorageActivity
import com.dorratix.filemanager.base.viewmodel.BaseStorageViewModel
import app.filemanager.data.FileCategory
import databinding.FragmentSafeFolderListFileBinding
import app.dialogs.CreateFileDialog
import app.utils.addBackPressCallback
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import sort.SortDialog
import app.safefolder.HiltSafeFolderListFileFragmentBase
import storage.SafeFolderComparator
import app.filemanager.util.FileUtils

class SafeFolderListFileFragment :
    HiltSafeFolderListFileFragmentBase<FragmentSafeFolderListFileBinding, SafeFolderViewModel>() {
    /**
     * pendingPath is read and cleared in initData, so a path set before the fragment starts is
     * opened once.
     */
    companion object {
        @JvmField
        var pendingPath: String? = null
        /**
         * Static route to the private onBackClicked, so code outside the fragment can trigger the
         * same reload-and-finish step.
         */
        @JvmStatic fun navigateBack(fragment: SafeFolderListFileFragment) = fragment.onBackClicked()
    }

    /**
     * Preference key for this screen's column count, read by the adapter, the layout manager, the
     * view-mode icon and the toggle in showOptions.
     */
    val screenTag = "SAFE_FOLDER_SCREEN"

    /**
     * Created on first access with the saved column count, so the same instance is reattached
     * after each layout change.
     */
    val adapter: FavoriteListFragment by lazy {
        FavoriteListFragment(
            viewModel.getScreenPreference(screenTag), this, false
        )
    }

    // The base reads this flag as isSafeFolder (search hidden, previews opened as safe files).
    var dataLoaded: Boolean
        get() = isSafeFolder
        set(value) {
            isSafeFolder = value
        }

    /**
     * Holds the first visible row captured before a column switch, so the rebuilt grid can scroll
     * back to it.
     */
    var scrollPosition = 0

    var sortDialog: SortDialog
        get() = dialogSort
        set(value) {
            dialogSort = value
        }

    fun createPopupMenu() = popupMenu

    fun hasMultipleFolders() = hasFolderSelected()

    fun openPath(path: String) = openFolder(path)

    /**
     * Extension alias for safeFolderMode; where the adapter declares its own isSelectionMode, that
     * member is used instead.
     */
    private var FavoriteListFragment.isSelectionMode: Boolean
        get() = safeFolderMode
        set(value) {
            safeFolderMode = value
        }

    /**
     * Writes the column count into the adapter's viewMode, so rows can match the current grid.
     */
    private var FavoriteListFragment.spanCount: Int
        get() = viewMode
        set(value) {
            viewMode = value
        }

    private fun FavoriteListFragment.submitItems(list: MutableList<FileCategory>) = submitList(list)

    private fun FavoriteListFragment.updateVisibleItems(first: Int, last: Int, scrolled: Boolean) =
        setDecoration(first, last, scrolled)

    private fun FavoriteListFragment.updateSelection(first: Int, last: Int, selected: List<FileCategory>) =
        refreshSelected(first, last, selected)

    /**
     * Scoped to the activity, so currentPath, sortType, isLockPreview and allFiles outlive a
     * recreated fragment.
     */
    override fun createViewModel(): SafeFolderViewModel {
        return ViewModelProvider(requireActivity()).get(SafeFolderViewModel::class.java)
    }


    override fun getAdapterTitle(): String = getString(R.string.safe_folder)

    override fun createBinding(): FragmentSafeFolderListFileBinding {
        return FragmentSafeFolderListFileBinding.inflate(
            layoutInflater
        )
    }

    override fun initData() {
        dataLoaded = true
        binding.rcvFile.apply {
            this@SafeFolderListFileFragment.adapter.isSelectionMode = true
            // That sets the adapter's own isSelectionMode (a member wins over the extension above);
            // the rows' safe-folder menu needs safeFolderMode itself
            this@SafeFolderListFileFragment.adapter.safeFolderMode = true
            setHasFixedSize(false)
            FileUtils.disableItemAnimator(this)

            // The span count comes from the same saved preference the adapter was built with, so
            // the grid and the rows agree.
            layoutManager =
                GridLayoutManager(requireContext(), viewModel.getScreenPreference(screenTag))
            adapter = this@SafeFolderListFileFragment.adapter

        }
        binding.swipeRefreshLayout.setColorSchemeResources(R.color.primaryColor)
        // A pull reloads from the repository; the spinner is stopped in submitList once the new
        // list arrives.
        binding.swipeRefreshLayout.setOnRefreshListener {
            refreshFiles()
        }
        (requireActivity() as BaseStorageActivity).getToolbar().apply {
           title = getString(R.string.safe_folder)
            inflateMenu(R.menu.category_menu)
        }
        (requireActivity() as BaseStorageActivity).getToolbar().setNavigationOnClickListener {
            onBackClicked()
        }
        addBackPressCallback {
            onBackClicked()
        }
        pendingPath?.let {
            openPath(it)
            pendingPath = null
        }

    }

    override fun initViews() {
        // Reads the sort type stored under the same key that onSortSelected writes.
        viewModel.sortType =
            sharePreference.getInt(
                1,
                "key_save_type_sort_file_SAFE"
            )
        // The dialog is built after sortType is loaded, so it opens with the saved choice.
        sortDialog = SortDialog(requireContext(), this, viewModel.sortType)

    }

    private fun onBackClicked() {
        viewModel.reload {}
        requireActivity().finish()
    }

    override fun showPopupMenu() {

        createPopupMenu().apply {
            when {
                // The all-selected case is checked first, so three selected files that make up the
                // whole folder get the all-file menu rather than the multiple-file one.
                viewModel.isAllSelected() -> {
                    inflate(R.menu.more_safe_folder_all_file)
                }

                viewModel.selectedItems.size > 1 -> {
                    if (hasMultipleFolders()) {
                        inflate(R.menu.more_explorer_multiple_folder)
                    } else {
                        inflate(R.menu.more_safe_folder_multiple_file)
                    }
                }

                viewModel.selectedItems.size == 1 -> {
                    if (viewModel.selectedItems[0].file.isDirectory) {
                        inflate(R.menu.more_explorer_one_folder)
                    } else {
                        inflate(R.menu.more_safe_folder_one_file)
                    }
                }

                else -> {
                    inflate(R.menu.more_safe_folder_no_file)
                }
            }
        }
        // Move and copy are hidden after whichever menu was inflated; the safe call skips menus
        // that lack these items.
        createPopupMenu().menu.findItem(
            R.id.move_to
        )?.isVisible = false
        createPopupMenu().menu.findItem(
            R.id.copy_to
        )?.isVisible = false


    }

    override fun onItemClick(item: FileCategory, position: Int) {
        super.onItemClick(item, position)
        // The tapped path is stored after the base handling, so onViewCreated can reopen it when
        // the view is rebuilt.
        viewModel.currentPath = item.file.path
    }

    override fun createFile(path: String) {
        val dialog = CreateFileDialog(
            requireContext(), File(path), true
        )

        dialog.show()

    }

    override fun submitList(list: MutableList<FileCategory>) {
        // Every loading indicator is cleared first: the progress bar, the pull-to-refresh spinner
        // and the activity's move overlay.
        FileUtils.hideView(binding.progressBar)
        binding.swipeRefreshLayout.isRefreshing = false

        FileUtils.hide((requireActivity() as BaseStorageActivity).binding.loadingMove)

        // Apply the saved sort type before handing the list to the adapter
        when (viewModel.sortType) {
            // Sort types as the sort dialog sends them: 1 is newest modified first, 2 and 4 use
            // SafeFolderComparator with 0 and 1, 3 is largest first, 5 is name A–Z ignoring case
            // and 6 is name Z–A. Any other
            // value keeps the repository order. The list is sorted in place.
            5 -> {
                // Each case sorts only when there are at least two items. For example, type 3 with
                // lengths 10, 300 and 50 gives 300, 50, 10, and type 5 with "b.txt" and "A.txt"
                // gives "A.txt", "b.txt".
                if (list.size > 1) {
                    list.sortWith(Comparator<FileCategory> { first, second ->
                        first.file.name.compareTo(second.file.name, ignoreCase = true)
                    })
                }

            }

            1 -> {
                if (list.size > 1) {
                    list.sortWith(Comparator<FileCategory> { first, second ->
                        second.file.lastModified().compareTo(first.file.lastModified())
                    })
                }
            }

            2 -> {
                if (list.size > 1) {
                    list.sortWith(SafeFolderComparator(0))
                }
            }

            6 -> {
                if (list.size > 1) {
                    list.sortWith(Comparator<FileCategory> { first, second ->
                        second.file.name.compareTo(first.file.name, ignoreCase = true)
                    })
                }
            }
            3 -> {
                if (list.size > 1) {
                    list.sortWith(Comparator<FileCategory> { first, second ->
                        second.file.length().compareTo(first.file.length())
                    })
                }
            }

            4 -> {
                if (list.size > 1) {
                    list.sortWith(SafeFolderComparator(1))
                }
            }
        }
        // toMutableList gives the adapter its own list, so later clears or sorts of the passed
        // list do not change what it holds.
        adapter.submitItems(list.toMutableList())
    }


    override fun onViewTypeMenuItem(menuItem: MenuItem) {
        FileUtils.setViewModeIcon(
            menuItem,
            requireContext(),
            viewModel.getScreenPreference(screenTag)
        )
    }

    override fun onSortSelected(type: Int) {

        viewModel.sortType = type
        // Re-posts the unchanged allFiles, so the list is delivered again and sorted under the new
        // type without a repository call.
        viewModel.filesLiveData.postValue(viewModel.allFiles)


        sharePreference.putInt(
            type,
            "key_save_type_sort_file_SAFE",
        )
        // The scroll to the top waits 500 ms so the re-posted list can reach the RecyclerView
        // first; lifecycleScope drops it if the fragment is destroyed.
        lifecycleScope.launch {

            delay(500)
            binding.rcvFile
                .scrollToPosition(0)

        }


    }

    override fun showOptions(menuItem: MenuItem) {
        // Toggle the column count between two and one
        val position = if (viewModel.getScreenPreference(screenTag) == 2
        ) {
            viewModel.saveScreenPreference(1, screenTag)

            FileUtils.getFirstVisiblePosition(binding.rcvFile)
        } else {
            viewModel.saveScreenPreference(2, screenTag)

            FileUtils.getFirstVisiblePosition(binding.rcvFile)
        }
        scrollPosition = position

        adapter.apply {
            spanCount = viewModel.getScreenPreference(screenTag)
        }

        binding.rcvFile.apply {
            // A new GridLayoutManager is needed because the span count is given at construction.
            // Reassigning the adapter rebinds the rows for the new mode.
            layoutManager = GridLayoutManager(
                requireContext(),
                viewModel.getScreenPreference(screenTag)
            )
            adapter = this@SafeFolderListFileFragment.adapter
            scrollToPosition(scrollPosition)
        }

        FileUtils.setViewModeIcon(
            menuItem,
            requireContext(),
            viewModel.getScreenPreference(screenTag)
        )

    }

    override fun openFolder(folderPath: String) {

    }

    fun refreshFiles() {

        // The repository read runs on IO, and its failures go to the view model's
        // exceptionHandler. The clear and refill of allFiles happen together on the main thread,
        // so main-thread readers do not see a half-filled list. The running coroutine is stored in
        // the view model's job.
        viewModel.job = viewModel.viewModelScope.launch(Dispatchers.IO + viewModel.exceptionHandler) {

            val data =
                viewModel.repository.getAllSafe()

            withContext(Dispatchers.Main) {
                viewModel.allFiles.clear()
                viewModel.allFiles.addAll(data)

                viewModel.filesLiveData.postValue(viewModel.allFiles)
            }
        }

    }

    override fun loadData() {

        // Same load as refreshFiles: fetch on IO, then replace allFiles and post it on the main
        // thread.
        viewModel.job = viewModel.viewModelScope.launch(Dispatchers.IO + viewModel.exceptionHandler) {

            val data =
                viewModel.repository.getAllSafe()

            withContext(Dispatchers.Main) {
                viewModel.allFiles.clear()
                viewModel.allFiles.addAll(data)

                viewModel.filesLiveData.postValue(viewModel.allFiles)
            }
        }

    }

    override fun onSelectionModeChanged(scrolled: Boolean) {
        // Passes only the visible range, so rows on screen are redrawn for the new selection
        // state.
        adapter.updateVisibleItems(
            FileUtils.getFirstVisiblePosition(binding.rcvFile),
            FileUtils.getLastVisiblePosition(binding.rcvFile),
            scrolled
        )
    }

    override fun refreshData() {
        // Refreshes the visible rows against the current selectedItems after a selection change.
        adapter.updateSelection(
            FileUtils.getFirstVisiblePosition(binding.rcvFile),
            FileUtils.getLastVisiblePosition(binding.rcvFile),
            viewModel.selectedItems
        )
    }

    override fun onEvent(key: String) {
        when (key) {
            "reload_file" -> {

                // A "reload_file" event repeats the repository load, so files changed elsewhere
                // show up in the list.
                viewModel.job =
                    viewModel.viewModelScope.launch(Dispatchers.IO + viewModel.exceptionHandler) {

                        val data = viewModel.repository.getAllSafe()

                        withContext(Dispatchers.Main) {
                            viewModel.allFiles.clear()
                            viewModel.allFiles.addAll(data)

                            viewModel.filesLiveData.postValue(viewModel.allFiles)
                        }
                    }
            }

            "show_lock_safe_preview" -> {
                // Clearing the lock flag before leaving lets onViewCreated reopen currentPath when
                // the view comes back.
                viewModel.isLockPreview = false
                navigateUp()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // When the locale has been overridden, the fragment marks the preview as locked and
        // navigates up. The flag stops onViewCreated from reopening the last path.
        if (BaseActivity.localeOverridden) {

            viewModel.isLockPreview = true
            navigateUp()
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Reopens the last tapped path after recreation, unless the preview was locked in
        // onResume.
        viewModel.currentPath?.let {
            if (!viewModel.isLockPreview) {
                openPath(it)
            }

        }
    }


}
