/*
 * Shows the favorite files in a grid that can be refreshed by swiping, sorted, switched between
 * one and two columns, and selected for actions. Loading always goes through the view model's
 * loadListFileInFavorite. It is called on first load, on swipe refresh, on events and on return
 * from a launched activity. Lists come back through submitList, which hides the loading
 * indicators, sorts by viewModel.sortOrder and hands a copy to the adapter. The column count is
 * stored per screenKey, and the lazy adapter, the layout manager and the view-mode icon all read
 * that one value, so they stay in step.
 */
package com.dorratix.filemanager.ui.home.favorite

import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.lifecycle.ViewModelProvider
import com.filemanager.systemfile.R
import com.dorratix.filemanager.base.activities.BaseStorageActivity
import com.simplecityapps.recyclerview_fastscroll.views.FastScrollRecyclerView
import ads.AdsHelper
import sort.SortDialog
import app.filemanager.util.disableItemAnimator
import app.filemanager.util.getFirstVisiblePosition
import app.filemanager.util.getLastVisiblePosition
import app.filemanager.util.gone
import app.filemanager.util.setViewModeIcon
import app.explorer.HiltBaseStorageFragment
import app.explorer.StorageExplorerAdapter
import org.greenrobot.eventbus.EventBus
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.filemanager.data.FileCategory
import app.sort.SortComparator
import ui.binding.ImageEmptyBinding
import ui.binding.FavoriteListFileBinding
import ui.binding.SuggestLayoutBinding

class FavoriteListFileFragment : HiltBaseStorageFragment<FavoriteListFileBinding, FavoriteViewModel>() {

    /**
     * Key under which this screen's column count is saved and read through the view model's screen
     * preference calls.
     */
    val screenKey = "FAVORITE_SCREEN"

    /**
     * Built on first access, so the view model must already exist. The span count read here is the
     * adapter's starting view mode, which showOptions later replaces through viewMode.
     */
    val favoriteAdapter by lazy {
        val spanCount = viewModel.getScreenPreference(screenKey)
        StorageExplorerAdapter(spanCount, this, false)
    }

    /**
     * The frame is shown first, then hidden by the lambda passed to the chosen manager's
     * loadBanner, or right away when neither network applies or ads can't be shown. A network
     * value of 1 picks the first manager; otherwise isMaxNetwork decides.
     */
    fun loadBanner() {
        if (AdsHelper.canShowAds(requireContext())) {
            binding.frameBanner.visibility = View.VISIBLE
            if (getDefaultAdNetwork() == 1) {
                val bannerAds = com.melrovik.libads.AdaptiveBannerManager(requireActivity())
                bannerAds.loadBanner(binding.frameBanner) {
                    binding.frameBanner.gone()
                }
            } else if (isMaxNetwork()) {
                val bannerAds = com.melrovik.max.MaxAdaptiveBannerManager(requireActivity())
                bannerAds.loadBanner(binding.frameBanner) {
                    binding.frameBanner.gone()
                }
            } else {
                binding.frameBanner.gone()
            }

        } else {
            binding.frameBanner.gone()
        }
    }

    override fun initData() {
        // Runs first so viewModel.sortOrder holds the saved order before any list reaches
        // submitList.
        initSortDialog()
        loadBanner()
        binding.rcvFile.apply {
            setHasFixedSize(false)
            disableItemAnimator()
            val spanCount = viewModel.getScreenPreference(screenKey)
            // The span count is the stored column count, which showOptions keeps at 1 or 2.
            layoutManager = GridLayoutManager(requireContext(), spanCount)
        }
        binding.rcvFile.adapter = favoriteAdapter

        binding.swipeRefreshLayout.apply {
            setColorSchemeResources(R.color.primaryColor)
            setOnRefreshListener { viewModel.loadListFileInFavorite() }
        }

        // The card shows by default and stays hidden for good once its close button stores false
        // under "suggest_favorite".
        binding.layoutSuggest.root.visibility = if (sharePreference.getBoolean("suggest_favorite", true)){
            View.VISIBLE
        }else{
            View.GONE
        }

        binding.layoutSuggest.imgClose.setOnClickListener {
            binding.layoutSuggest.root.gone()
            sharePreference.putBoolean("suggest_favorite", false)
        }

    }


    override fun bindImageEmpty(emptyBinding: ImageEmptyBinding) {

        emptyBinding.imgEmpty.setImageResource(R.drawable.ic_empty_favorites)
        emptyBinding.tvDes.text = getString(R.string.you_ll_see_files_you_add_to_favorites_here_we_will_never_suggest_them_as_files_to_clean)

    }

    override fun loadData() {
        viewModel.loadListFileInFavorite()
    }

    fun refreshList() {
        viewModel.loadListFileInFavorite()
    }

    override fun onEvent(key: String) {
        viewModel.loadListFileInFavorite()
    }

    override fun getAdapterTitle(): String = getString(R.string.favorite)

    override fun openFolder(path: String) {
        BaseStorageActivity.launchMoveTo(requireContext(), reloadLauncher, path, com.dorratix.filemanager.enums.CategoryEnum.EXPLORER)
    }

    /**
     * Registered as a property initializer, since the Activity Result API needs registration
     * before the fragment is started. Any return from the launched activity, whatever its result
     * code, reloads the favorites.
     */
    private val reloadLauncher = registerForActivityResult(androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult()) {
        viewModel.loadListFileInFavorite()
    }

    /**
     * Each view result is null-checked in order. Before each check, missingId or missingSuggestId
     * is set to the id being checked, so the exception names the first view that is absent. The
     * three suggestion views are searched inside layoutSuggest, not inside the root view.
     */
    override fun createBinding(): FavoriteListFileBinding {
        val view = layoutInflater.inflate(R.layout.fragment_favorite_list_file, null, false)
        // id reported when a required view of the root layout is missing
        var missingId = R.id.frameBanner
        val frameBanner = com.bumptech.glide.d_2.q(R.id.frameBanner, view) as FrameLayout?
        if (frameBanner != null) {
            missingId = R.id.layoutSuggest
            val layoutSuggest = com.bumptech.glide.d_2.q(R.id.layoutSuggest, view) as View?
            if (layoutSuggest != null) {
                // id reported when a required view of the suggestion layout is missing
                var missingSuggestId = R.id.imageView7
                val imageView7 = com.bumptech.glide.d_2.q(R.id.imageView7, layoutSuggest) as ImageView?
                if (imageView7 != null) {
                    missingSuggestId = R.id.imgClose
                    val imgClose = com.bumptech.glide.d_2.q(R.id.imgClose, layoutSuggest) as ImageView?
                    if (imgClose != null) {
                        missingSuggestId = R.id.tv1
                        val tv1 = com.bumptech.glide.d_2.q(R.id.tv1, layoutSuggest) as TextView?
                        if (tv1 != null) {
                            val suggestBinding = SuggestLayoutBinding(layoutSuggest as ConstraintLayout, imageView7, imgClose, tv1, 2)
                            missingId = R.id.progressBar
                            val progressBar = com.bumptech.glide.d_2.q(R.id.progressBar, view) as ProgressBar?
                            if (progressBar != null) {
                                missingId = R.id.rcvFile
                                val rcvFile = com.bumptech.glide.d_2.q(R.id.rcvFile, view) as FastScrollRecyclerView?
                                if (rcvFile != null) {
                                    missingId = R.id.swipeRefreshLayout
                                    val swipeRefreshLayout = com.bumptech.glide.d_2.q(R.id.swipeRefreshLayout, view) as SwipeRefreshLayout?
                                    if (swipeRefreshLayout != null) {
                                        return FavoriteListFileBinding(view as ConstraintLayout, frameBanner, suggestBinding, progressBar, rcvFile, swipeRefreshLayout)
                                    }
                                }
                            }
                            // Reached when progressBar, rcvFile or swipeRefreshLayout is null. For
                            // example, if rcvFile is null, missingId still holds R.id.rcvFile.
                            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
                        }
                    }
                }
                // Reached when imageView7, imgClose or tv1 is null, naming that id through the
                // suggestion layout's resources.
                throw NullPointerException("Missing required view with ID: " + layoutSuggest.resources.getResourceName(missingSuggestId))
            }
        }
        // Reached when frameBanner or layoutSuggest is null, with missingId naming whichever check
        // failed.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    /**
     * The cases are tried in order, so a full selection gets the all-files menu even if it holds
     * only one item. With two of five files selected and no folder among them, the multiple-file
     * menu is used. With nothing selected, the no-file menu is used.
     */
    override fun showPopupMenu() {
        val moreItemPopup = popupMenu
        when {
            viewModel.isAllSelected() -> moreItemPopup.inflate(R.menu.more_favorite_all_file)
            viewModel.selectedItems.size > 1 -> {
                if (hasFolderSelected()) {
                    moreItemPopup.inflate(R.menu.more_explorer_multiple_folder)
                } else {
                    moreItemPopup.inflate(R.menu.more_explorer_multiple_file)
                }
            }

            viewModel.selectedItems.size == 1 -> {
                if (viewModel.selectedItems[DEFAULT_INDEX].file.isDirectory) {
                    moreItemPopup.inflate(R.menu.more_explorer_one_folder)
                } else {
                    moreItemPopup.inflate(R.menu.more_explorer_one_file)
                }
            }

            else -> {
                moreItemPopup.inflate(R.menu.more_safe_folder_no_file)
            }
        }
    }

    fun search(query: String) {
    }

    override fun setupToolbar() {
        super.setupToolbar()
        loadBanner()

    }

    /**
     * Only the visible position range is passed, so the adapter updates decoration just for rows
     * on screen.
     */
    override fun onSelectionModeChanged(selected: Boolean) {
        favoriteAdapter.setDecoration(
            getFirstVisiblePosition(binding.rcvFile),
            getLastVisiblePosition(binding.rcvFile),
            selected
        )
    }

    /**
     * Marks selection state from viewModel.selectedItems for the visible range only.
     */
    override fun refreshData() {
        favoriteAdapter.refreshSelected(
            getFirstVisiblePosition(binding.rcvFile),
            getLastVisiblePosition(binding.rcvFile),
            viewModel.selectedItems
        )
    }

    /**
     * Posts "reload_file" on the default EventBus each time this fragment is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().post("reload_file")
    }

    /**
     * Re-posting selectedFiles through filesLiveData delivers the same list again so it can be
     * re-sorted with the new sortOrder. The scroll to the top runs after 500 ms in lifecycleScope,
     * so it is cancelled if the lifecycle ends first.
     */
    override fun onSortSelected(i: Int) {
        val sortType = i
        viewModel.sortOrder = sortType
        viewModel.filesLiveData.postValue(viewModel.selectedFiles)
        // Saved under the key initSortDialog reads, so the chosen order carries over to the next
        // time the screen opens.
        sharePreference.putInt(sortType, "key_save_type_sort_file_favorite")
        lifecycleScope.launch {
            delay(500)
            binding.rcvFile.scrollToPosition(0)
        }

    }

    override fun onViewTypeMenuItem(item: MenuItem) {
        setViewModeIcon(item, requireContext(), viewModel.getScreenPreference(screenKey))
    }

    /**
     * Toggles the column count: a stored 2 becomes 1, and any other value becomes 2. The first
     * visible position is taken before the layout manager is replaced and restored by
     * scrollToPosition. The adapter is set again so its rows are rebound with the new viewMode.
     */
    override fun showOptions(menuItem: MenuItem) {
        var firstItem = 0
        if (viewModel.getScreenPreference(screenKey) == 2) {
            viewModel.saveScreenPreference(1, screenKey)
            firstItem = getFirstVisiblePosition(binding.rcvFile)
        } else {
            viewModel.saveScreenPreference(2, screenKey)
            firstItem = getFirstVisiblePosition(binding.rcvFile)
        }
        favoriteAdapter.viewMode = viewModel.getScreenPreference(screenKey)
        binding.rcvFile.apply {
            val spanCount = viewModel.getScreenPreference(screenKey)
            val layoutManager = GridLayoutManager(requireContext(), spanCount)
            setLayoutManager(layoutManager)
        }

        binding.rcvFile.adapter = favoriteAdapter
        binding.rcvFile.scrollToPosition(firstItem)

        setViewModeIcon(menuItem, requireContext(), viewModel.getScreenPreference(screenKey))
    }

    override fun createViewModel(): FavoriteViewModel {
        return ViewModelProvider(this).get(FavoriteViewModel::class.java)
    }

    /**
     * Clears the progress bar, the swipe spinner and the host's loadingMove overlay. The cast
     * requires the host activity to be a BaseStorageActivity, otherwise it throws
     * ClassCastException.
     */
    override fun submitList(list: MutableList<FileCategory>) {
        binding.progressBar.gone()
        binding.swipeRefreshLayout.isRefreshing = false
        (requireActivity() as BaseStorageActivity).binding.loadingMove.root.gone()

        // each sort type has its own comparator
        when (viewModel.sortOrder) {
            1 -> {
                list.sortWith(SortComparator(23))
            }

            2 -> {
                list.sortWith(SortComparator(20))
            }

            3 -> {
                list.sortWith(SortComparator(24))
            }

            4 -> {
                list.sortWith(SortComparator(21))
            }

            5 -> {
                list.sortWith(SortComparator(22))
            }

            6 -> {
                list.sortWith(SortComparator(25))
            }
        }

        // The list was sorted in place above, and a copy is submitted so later changes to list
        // don't reach the adapter. A sortOrder outside 1 to 6 skips sorting and keeps the order
        // received.
        favoriteAdapter.submitList(list.toMutableList())
    }

    /**
     * Reads the order saved by onSortSelected into the view model and gives it to the dialog as
     * its initial value.
     */
    fun initSortDialog() {
        viewModel.sortOrder =
            sharePreference.getInt(1, "key_save_type_sort_file_favorite")
        dialogSort = SortDialog(requireContext(), this, viewModel.sortOrder)
    }

    companion object{
        /**
         * Index of the only selected item when exactly one is selected in showPopupMenu.
         */
        const val DEFAULT_INDEX = 0
    }
}
