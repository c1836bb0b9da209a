/*
 * Lets the user browse a storage volume folder by folder, either as a normal explorer or as a
 * folder picker for move and extract operations. initData reads the starting path from the
 * launching intent and gives it to the view model as both the current path and the root
 * (pathStorage). Each navigation step (openFolder, handleBack, breadcrumb taps) updates
 * viewModel.path, redraws the breadcrumb and asks the view model to reload. Loaded lists come back
 * through submitList, which groups folders before files and sorts each group before handing them
 * to the adapter.
 */
package com.dorratix.filemanager.ui.home.storage.explorer

import ads.AdsHelper
import android.app.Activity.RESULT_OK
import android.content.Intent
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.MenuItem
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.filemanager.systemfile.R
import com.melrovik.libads.NativeAdsManager
import com.melrovik.max.NativeAdManager
import com.dorratix.filemanager.base.activities.BaseStorageActivity
import app.filemanager.data.FileCategory
import ui.binding.FragmentStorageExplorerBinding
import ui.binding.NativeAdScreenBinding
import app.dialogs.CreateFileDialog
import explorer.BreadcrumbSpan
import app.explorer.HiltBaseStorageFragment
import app.explorer.StorageExplorerAdapter
import app.filemanager.util.disableItemAnimator
import app.filemanager.util.findFirstVisibleItemPosition
import app.filemanager.util.findLastVisibleItemPosition
import app.filemanager.util.gone
import app.filemanager.util.setViewModeIcon
import app.files.FileHelper
import app.utils.addBackPressCallback
import java.io.File
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import sort.SortDialog
import sorting.formatSortSection
import androidx.lifecycle.ViewModelProvider
import file.util.FileUtils

class StorageExplorerFragment : HiltBaseStorageFragment<FragmentStorageExplorerBinding, StorageExplorerViewModel>() {
    override fun createViewModel(): StorageExplorerViewModel =
        ViewModelProvider(this).get(StorageExplorerViewModel::class.java)
    /**
     * Picks the title from the starting path: any path containing "storage/emulated" gets the
     * internal-storage label, every other path the SD-card label. currentPath is only set in
     * initData, so calling this earlier throws.
     */
    override fun getAdapterTitle(): String {
            return if (currentPath!!.contains("storage/emulated")) {
                getString(R.string.internal_storage)
            } else {
                getString(R.string.sd_card)
            }
        }
    /**
     * Read lazily because the activity is only reachable once the fragment is attached; when the
     * intent lacks the extra, move mode is on by default.
     */
    private val isMoveLazy by lazy { requireActivity().intent.getBooleanExtra("key_is_move_to", true) }
    private var isExtract: Boolean = false
    private val isMove get() = isMoveLazy
    private var currentPath: String? = null

    private val screenKey = "STORAGE_EXPLORER_SCREEN"
    private var scrollPosition = 0
    /**
     * Built on first use with the span count saved for screenKey at that moment; later view-mode
     * changes go through adapter.viewMode instead of a new adapter.
     */
    private val adapterLazy by lazy {
        StorageExplorerAdapter(
            viewModel.getSpanCount(screenKey),
            this,
            isMove
        )
    }
    val adapter get() = adapterLazy

    override fun initNativeAdmod() {
        val binding = (requireActivity() as BaseStorageActivity).binding as NativeAdScreenBinding
        admobNativeView = binding.nativeSmall
        admobNativeManager = NativeAdsManager(requireContext(), "ca-app-pub-0000000000000000/0000000000",
        "ca-app-pub-0000000000000000/1111111111")
        super.initNativeAdmod()


    }

    /**
     * Hides the ad container without loading when there is no network or isMaxNetwork() is false;
     * otherwise it loads one ad, binds it only if it is non-null, and hides the container again if
     * loading fails.
     */
    override fun initNativeMax() {
        val binding = (requireActivity() as BaseStorageActivity).binding as NativeAdScreenBinding
        maxNativeContainer = binding.maxNativeMedium
        if (!AdsHelper.isNetworkAvailable(requireContext()) || !isMaxNetwork()) {
            maxNativeContainer?.stopLoading()
            maxNativeContainer?.gone()
        } else {
            NativeAdManager(requireContext(), false)
                .loadAd({ ad ->
                    maxNativeContainer?.let { if (ad != null) bindNativeAdView(it, ad) }
                }, { error ->
                    maxNativeContainer?.stopLoading()
                    maxNativeContainer?.gone()
                })
        }


    }

    override fun createBinding(): FragmentStorageExplorerBinding =
        FragmentStorageExplorerBinding.inflate(layoutInflater)

    override fun initData() {
        currentPath = requireActivity().intent.extras?.getString("key_path")
        isExtract = requireActivity().intent.extras?.getBoolean("extract", false)!!
        setupSortType()
        binding.tvPaste.isVisible = isMove
        // Both paths must be set before loadListFile and updateBreadcrumb, because the breadcrumb
        // strips pathStorage from the current path and handleBack compares the two to know when to
        // leave.
        viewModel.path = currentPath!!
        viewModel.pathStorage = currentPath!!
        viewModel.loadListFile()

        binding.rcvFile.adapter = adapter
        binding.rcvFile.setHasFixedSize(false)
        binding.rcvFile.disableItemAnimator()

        // A saved span count of 1 gives a plain list; any other count gives a grid with that many
        // columns.
        if (viewModel.getSpanCount(screenKey) == 1) {
            binding.rcvFile.layoutManager = LinearLayoutManager(requireContext())

        } else {
            binding.rcvFile.layoutManager =
                GridLayoutManager(requireContext(), viewModel.getSpanCount(screenKey))
        }


        binding.tvFolderName.isGone = isExtract
        updateBreadcrumb(currentPath!!)

        // In picker mode, returns the folder now shown as the result path and closes the activity.
        binding.tvPaste.setOnClickListener {
            requireActivity().setResult(
                RESULT_OK, Intent().apply {
                    putExtra("key_path", viewModel.path)
                })
            requireActivity().finish()
        }
        binding.swipeRefreshLayout.setColorSchemeResources(R.color.primaryColor)
        binding.swipeRefreshLayout.setOnRefreshListener(this::loadData)
        binding.fab.setOnClickListener {
            showDialogCreateFile(true)
        }
        addBackPressCallback {
            handleBack()
        }
    }

    /**
     * Creates a folder or a file named by the dialog's text inside the current folder, then
     * reloads the listing so the new entry appears.
     */
    private fun showDialogCreateFile(isFolder: Boolean) {
        val dialog = CreateFileDialog(requireContext()) {
            if (isFolder) {
                FileHelper.createFolder(requireContext(), File(viewModel.path), it as String)
            } else {
                FileHelper.createFile(requireContext(), File(viewModel.path), it as String)
            }
            showSnackbar(getString(R.string.new_folder_added))
            reloadFiles()
        }
        dialog.show()
    }

    override fun loadData() {
        reloadFiles()
    }

    /**
     * Back leaves selection mode first. Otherwise, at the starting root it closes the activity;
     * below the root it moves up one parent and reloads, so repeated presses climb back to
     * pathStorage.
     */
    fun handleBack() {
        if (viewModel.selectionEnabled.value == true) {
            viewModel.selectionEnabled.value = false
        } else {
            if (viewModel.path == viewModel.pathStorage) {
                viewModel.popToRoot {}
                requireActivity().finish()
            } else {
                val parentFile = File(viewModel.path).parentFile
                viewModel.path = parentFile!!.path
                updateBreadcrumb(parentFile.path)
                viewModel.loadListFile()
            }
        }
    }

    fun reloadFiles() {
        viewModel.clearData()
        viewModel.loadListFile()
    }

    /**
     * Restores the saved sort type before the first load so the first list is already sorted; the
     * dialog is created with that type preselected.
     */
    fun setupSortType() {
        viewModel.sortType = sharePreference.getInt(1, "key_save_type_sort_file_explorer")
        dialogSort = SortDialog(requireContext(), this, viewModel.sortType)
    }

    override fun setupToolbar() {
        super.setupToolbar()
        (requireActivity() as BaseStorageActivity).toolbar.menu.findItem(R.id.more).isVisible =
            !isMove
    }

    /**
     * Called when a folder or breadcrumb segment is opened; the new path replaces the current one
     * rather than being stacked, so handleBack finds the way up from the path alone.
     */
    override fun openFolder(path: String) {
        viewModel.path = path
        updateBreadcrumb(path)
        viewModel.loadListFile()

    }

    /**
     * Only the rows now on screen are passed to the adapter to redraw their selection state.
     */
    override fun onSelectionModeChanged(selected: Boolean) {
        adapter.setDecoration(binding.rcvFile.findFirstVisibleItemPosition(), binding.rcvFile.findLastVisibleItemPosition(), selected)
    }

    override fun refreshData() {
        adapter.refreshSelected(binding.rcvFile.findFirstVisibleItemPosition(), binding.rcvFile.findLastVisibleItemPosition(), viewModel.selectedItems)
    }

    override fun onViewTypeMenuItem(item: MenuItem) {
        setViewModeIcon(item, requireContext(), viewModel.getSpanCount(screenKey))
    }

    /**
     * Assigning selectedFiles back to filesLiveData makes its observers receive the list again
     * after sortType changes. The scroll to the top waits 500 ms in lifecycleScope, so it is
     * cancelled if the fragment's lifecycle ends first.
     */
    override fun onSortSelected(type: Int) {
        viewModel.apply {
            sortType = type
            filesLiveData.value = selectedFiles
        }
        sharePreference.putInt(type, "key_save_type_sort_file_explorer")
        lifecycleScope.launch {
            delay(500)
            binding.rcvFile.scrollToPosition(0)
        }

    }

    override fun submitList(list: MutableList<FileCategory>) {
        binding.swipeRefreshLayout.isRefreshing = false

        // Mutates the caller's list. Every file is dropped in move mode, so only folders can be
        // chosen as the destination.
        if (isMove) list.removeAll { !it.file.isDirectory }
        // Hides the activity-level loading overlay once a list has arrived.
        val activityBinding = (requireActivity() as BaseStorageActivity).binding as NativeAdScreenBinding
        activityBinding.loadingMove.root.visibility = View.GONE
        val foldersSorted = ArrayList<FileCategory>()
        val filesSorted = ArrayList<FileCategory>()
        val folders = list.filter { it.file.isDirectory }
        foldersSorted.addAll(folders)
        val files = list.filter { !it.file.isDirectory }
        filesSorted.addAll(files)
        // Favourite marks are refreshed only for the visible range, from the view model's current
        // favourite paths.
        adapter.refreshFavorites(binding.rcvFile.findFirstVisibleItemPosition(), binding.rcvFile.findLastVisibleItemPosition(), viewModel.favorites.map { it.path })
        // Each sort type passes one section code for the folder group and another for the file
        // group; a group with a single item is left as is, and a sortType outside 1 to 6 keeps the
        // order received. Folders always precede files in the final list.
        when (viewModel.sortType) {
            1 -> {
                if (foldersSorted.size > 1) formatSortSection(8, foldersSorted)
                if (filesSorted.size > 1) formatSortSection(9, filesSorted)
            }

            2 -> {
                if (foldersSorted.size > 1) formatSortSection(2, foldersSorted)
                if (filesSorted.size > 1) formatSortSection(3, filesSorted)
            }

            3 -> {
                if (foldersSorted.size > 1) formatSortSection(10, foldersSorted)
                if (filesSorted.size > 1) formatSortSection(11, filesSorted)
            }

            4 -> {
                if (foldersSorted.size > 1) formatSortSection(4, foldersSorted)
                if (filesSorted.size > 1) formatSortSection(5, filesSorted)
            }


            5 -> {
                if (foldersSorted.size > 1) formatSortSection(6, foldersSorted)
                if (filesSorted.size > 1) formatSortSection(7, filesSorted)
            }

            6 -> {
                if (foldersSorted.size > 1) formatSortSection(12, foldersSorted)
                if (filesSorted.size > 1) formatSortSection(13, filesSorted)
            }
        }

        val finalList = ArrayList<FileCategory>()
        finalList.addAll(foldersSorted)
        finalList.addAll(filesSorted)
            adapter.submitList(finalList)


    }

    /**
     * Only "reload_file" is handled here; every other key goes only to the base class.
     */
    override fun onEvent(key: String) {
        super.onEvent(key)
        when (key) {
            "reload_file" -> {
                reloadFiles()
            }

        }
    }


    /**
     * Toggles between one and two columns: a saved count of 2 becomes 1, any other becomes 2. The
     * first visible position is kept so the same item stays in view after the layout manager and
     * adapter are set again; even one column uses a GridLayoutManager here.
     */
    override fun showOptions(menuItem: MenuItem) {
        if (viewModel.getSpanCount(screenKey) == 2) {
            viewModel.saveSpanCount(1, screenKey)
            scrollPosition = binding.rcvFile.findFirstVisibleItemPosition()
        } else {
            viewModel.saveSpanCount(2, screenKey)
            scrollPosition = binding.rcvFile.findFirstVisibleItemPosition()
        }
        adapter.viewMode = viewModel.getSpanCount(screenKey)
        binding.rcvFile.layoutManager =
            GridLayoutManager(requireContext(), viewModel.getSpanCount(screenKey))
        binding.rcvFile.adapter = adapter
        binding.rcvFile.scrollToPosition(scrollPosition)
        setViewModeIcon(menuItem, requireContext(), viewModel.getSpanCount(screenKey))

    }

    /**
     * Builds a clickable path. Example: pathStorage "/storage/emulated/0" and path
     * "/storage/emulated/0/Download/Music" become "L > Download > Music", where L is the
     * internal-storage label; on other volumes L is the root folder's name.
     */
    private fun updateBreadcrumb(path: String) {
        val sdCard =
            if (FileUtils.getVolumeId(viewModel.pathStorage) == "storage/emulated")
                path.replace(viewModel.pathStorage, getString(R.string.internal_storage))
            else
                path.replace(viewModel.pathStorage, File(viewModel.pathStorage).name)
        var breadcrumb = sdCard.replace("/", " > ")

        // Takes the text after the last '>', here " Music" with its leading space, which is
        // coloured; with no '>' (the root itself) the whole label is coloured.
        val lastbreadcumb = breadcrumb.lastIndexOf(">").run {
            val index = if (this == -1) {
                breadcrumb
            } else {
                breadcrumb.substring(this + 1, breadcrumb.length)
            }
            index
        }
        val spannableString = SpannableString(breadcrumb)
        val startIndex: Int = breadcrumb.lastIndexOf(lastbreadcumb)
        spannableString.setSpan(
            ForegroundColorSpan(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.primaryColor
                )
            ), startIndex, (startIndex + lastbreadcumb.length), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // Splitting on " > " gives [L, Download, Music]; each segment gets a BreadcrumbSpan
        // holding its index and the full list.
        val list = breadcrumb.split(" > ")
//separating each breadcrumb
        var start = 0
        for (index in list.indices) {
            val s = list[index]
            // Searching from the end of the previous segment keeps a repeated folder name, such as
            // "a > a", from matching the earlier occurrence.
            start = breadcrumb.indexOf(s, start)
            val clickableSpan = BreadcrumbSpan(index, list, s, this@StorageExplorerFragment)
            spannableString.setSpan(clickableSpan, start, start + s.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            start += s.length
        }
        binding.tvFolderName.text = spannableString
        // LinkMovementMethod is required for the spans to receive taps; the transparent highlight
        // hides the tap highlight.
        binding.tvFolderName.movementMethod = LinkMovementMethod.getInstance()
        binding.tvFolderName.highlightColor = Color.TRANSPARENT
        binding.tvFolderName.setTextIsSelectable(false)
    }

}
