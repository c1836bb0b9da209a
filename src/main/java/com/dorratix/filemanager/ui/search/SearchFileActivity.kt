/*
 * Runs a file search screen with a row of category chips, a list of past queries shown while the
 * search field has focus, and a result list, all fed by LiveData from SearchViewModel. Query text
 * goes to the view model on each change, and a submitted query is stored as history in shared
 * preferences as a JSON list of strings. Row actions arrive through the listener overrides and
 * mostly hand off to the view model or open a dialog. A move or copy takes two steps: a MoveTo is
 * stored in viewModel.moveTo, a picker is launched through activityLauncher, and on RESULT_OK the
 * callback passes it to applyMoveTo, which starts the operation. Selection mode is an isSelectMode
 * flag whose observer updates the toolbar, the title and the rows. EventBus events are received
 * only between onStart and onStop, where the class registers and unregisters.
 */
package com.dorratix.filemanager.ui.search

import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.PopupMenu
import android.widget.TextView

import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager

import app.callbacks.HiltActivityBase
import app.dialogs.AddedToFavoriteDialog
import app.dialogs.BackUpDriveDialog
import app.dialogs.CreateFileDialog
import app.dialogs.MoveToTrashDialog
import app.dialogs.RenameDialog
import app.filemanager.data.FavoriteRoom
import app.filemanager.data.FileCategory
import app.filemanager.data.TextOptionSearch
import com.filemanager.systemfile.R
import com.google.android.material.snackbar.Snackbar
import com.dorratix.filemanager.App
import com.dorratix.filemanager.enums.CategoryEnum
import com.dorratix.filemanager.model.MoveTo
import com.dorratix.filemanager.ui.search.adapter.FileItemListener
import ui.search.adapter.FileListAdapter
import ui.search.adapter.HistoryAdapter
import ui.search.adapter.OptionAdapter
import com.dorratix.filemanager.utils.file.MediaStoreUtils
import com.dorratix.filemanager.utils.file.StorageVolumes
import ext.initRecycler
import ext.show
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import listener.FileListListener
import media.ConfigValues
import opener.FileOpener
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import share.ShareUtils
import sort.SortDialog
import sort.SortListener
import ui.binding.SearchFragmentBinding
import java.io.File
import callbacks.ArgCallback
import com.dorratix.filemanager.base.activities.BaseStorageActivity
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * Passes itself to FileListAdapter and to SortDialog as their listener, so row actions and sort
 * choices arrive here as overrides and route to the view model or a dialog.
 */
class SearchFileActivity : HiltActivityBase<SearchFragmentBinding>(14), FileItemListener, FileListListener,
    SortListener {

    @JvmField
    var sortOrder: Int = 0
    /**
     * The category the screen was opened with, read from the "key_category_enum" extra; when it is
     * null, no chip starts checked and the view model gets no initial category.
     */
    private var categoryEnum: CategoryEnum? = null

    @JvmField
    var popupMenu: PopupMenu? = null
    /**
     * Stays null until the end of onCreate, where it is built with the restored sort type.
     */
    @JvmField
    var sortDialog: SortDialog? = null

    /**
     * Scoped to this activity by viewModels, so selection, results and a pending MoveTo outlive a
     * configuration change.
     */
    val viewModel by viewModels<SearchViewModel>()


    /**
     * The chip list is never changed in place; selectCategoryOption builds a new list and submits
     * it.
     */
    private val optionSearchAdapter by lazy {
        OptionAdapter(this)
    }
    private val historySearchAdapter by lazy { HistoryAdapter() }

    @JvmField
    val screenName = "SEARCH_SCREEN"
    /**
     * Reads the screen's view type once, when onCreate first uses the adapter; 1 means list and 2
     * means grid.
     */
    val resultFileAdapter by lazy { FileListAdapter(viewModel.getScreenPreference(screenName), this) }


    public override fun inflateBinding(): SearchFragmentBinding {
        val binding = SearchFragmentBinding.inflate(layoutInflater)
        return binding
    }

    /**
     * Registered as a field initializer because AndroidX requires registerForActivityResult before
     * the activity starts. Only RESULT_OK is handled, so a cancelled picker leaves
     * viewModel.moveTo in place until the next chooseDestination overwrites it.
     */
    private val activityLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                // A pending move or copy goes to the folder the picker returns, or to the safe folder
                viewModel.moveTo?.let { moveTo -> applyMoveTo(moveTo, if (moveTo.isMoveToPrivate == true) App.safeFolderPath else result.data?.getStringExtra("key_path")) }
                // The list reloads after any RESULT_OK, whether or not a MoveTo was pending.
                loadAllFiles()
            }
        }
    /**
     * Exposes the launcher to code outside this class, which cannot reach the private field.
     */
    val resultLauncher get() = activityLauncher

    // Runs the move or copy chosen through chooseDestination or move to safe folder, as the lists do
    private fun applyMoveTo(moveTo: MoveTo, target: String?) {
        // Cleared before the null check, so the same MoveTo is never applied twice, even when no
        // target came back.
        viewModel.moveTo = null
        // A null target means the picker returned no "key_path" extra, and the operation is
        // dropped.
        if (target == null) return
        // The MoveTo that was started stays in moveTarget after the pending moveTo is cleared.
        viewModel.moveTarget = moveTo
        // The safe-folder title wins over isMove, so a private move never gets the plain "moving"
        // text.
        val title = if (moveTo.isMoveToPrivate == true) R.string.moving_s_files_to_safe_folder else if (moveTo.isMove) R.string.moving_file_to_s else R.string.copying_file_to_s
        loadingMoveLayout.resetLoadingView()
        // The placeholders take the path count, then the target's last path segment. For example,
        // three paths moved to /storage/emulated/0/Music give "3" and "Music".
        loadingMoveLayout.tvContent.text = String.format(getString(title), moveTo.listPath.size.toString(), File(target).name)
        // Moved files leave their paths, so their favorites go
        if (moveTo.isMove && moveTo.isMoveToPrivate != true) viewModel.removeListFromFavorite(moveTo.listPath.map { FavoriteRoom(it as String) })
        viewModel.copyAndMove(this, moveTo, target)
        // Selection ends as soon as the operation starts, and the isSelectMode observer then
        // restores the normal toolbar.
        viewModel.isSelectMode.value = false
    }

    // Remembers what is being moved or copied, then lets the user pick the destination folder
    private fun chooseDestination(moveTo: MoveTo) {
        // Stored before the launch so the activityLauncher callback can find it when the picker
        // returns.
        viewModel.moveTo = moveTo
        // The picker opens in the explorer category at the MoveTo's storagePath.
        BaseStorageActivity.launchMoveTo(this, activityLauncher, moveTo.storagePath, CategoryEnum.EXPLORER)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


        // API 33 added the typed getSerializableExtra. Older versions use the deprecated call with
        // a safe cast, so an extra of the wrong type becomes null.
        val categoryEnumIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getSerializableExtra("key_category_enum", CategoryEnum::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getSerializableExtra("key_category_enum") as? CategoryEnum
        }

        categoryEnum = categoryEnumIntent


        // Each chip's priority equals its starting index, from 0 to 9, and selectCategoryOption
        // reinserts an unchecked chip at that index. Only image, video, audio, document, download
        // and compress can start checked from the intent. Large files, APK and this week always
        // start unchecked, and so does SD card when it is added.
        val list = mutableListOf<TextOptionSearch>()

        list.add(
            TextOptionSearch(
                R.drawable.ic_image_search,
                R.string.image, CategoryEnum.IMAGE,
                isChecked = categoryEnum == CategoryEnum.IMAGE,
                priority = 0
            )
        )
        list.add(
            TextOptionSearch(
                R.drawable.ic_video_search,
                R.string.video, CategoryEnum.VIDEO,
                isChecked = categoryEnum == CategoryEnum.VIDEO,
                priority = 1
            )
        )
        list.add(
            TextOptionSearch(
                R.drawable.ic_audio_search,
                R.string.audio, CategoryEnum.AUDIO,
                isChecked = categoryEnum == CategoryEnum.AUDIO,
                priority = 2
            )
        )
        list.add(
            TextOptionSearch(
                R.drawable.ic_document_search,
                R.string.document, CategoryEnum.DOCUMENT,
                isChecked = categoryEnum == CategoryEnum.DOCUMENT,
                priority = 3
            )
        )
        list.add(
            TextOptionSearch(
                R.drawable.ic_large_file_search,
                R.string.large_files, CategoryEnum.LARGE_FILES,
                isChecked = false,
                priority = 4
            )
        )
        list.add(
            TextOptionSearch(
                R.drawable.ic_download_search,
                R.string.download, CategoryEnum.DOWNLOAD,
                isChecked = categoryEnum == CategoryEnum.DOWNLOAD,
                priority = 5
            )
        )
        list.add(
            TextOptionSearch(
                R.drawable.ic_compress_search,
                R.string.compress, CategoryEnum.COMPRESS,
                isChecked = categoryEnum == CategoryEnum.COMPRESS,
                priority = 6
            )
        )
        list.add(
            TextOptionSearch(
                R.drawable.ic_apk_search,
                R.string.apk, CategoryEnum.APK,
                isChecked = false,
                priority = 7
            )
        )
        list.add(
            TextOptionSearch(
                R.drawable.ic_this_week_search,
                R.string.this_week, CategoryEnum.THIS_WEEK,
                isChecked = false,
                priority = 8
            )
        )

        // The SD card option is only offered when more than one storage volume exists
        val storageVolumes = StorageVolumes.getVolumes()
        if (storageVolumes.size > 1) {
            list.add(
                TextOptionSearch(
                    R.drawable.ic_sd_card_search,
                    R.string.sd_card, CategoryEnum.SD_CARD,
                    isChecked = false,
                    priority = 9
                )
            )
        }


        // The list is submitted before the adapter is attached, so the chips appear on the first
        // layout.
        optionSearchAdapter.submitList(list)
        binding.rcvOptionSearch.adapter = optionSearchAdapter

        // At most one chip can match the opening category, and that chip is moved to the front.
        val categoryOptionSearch = list.firstOrNull { it.isChecked }
        if (categoryOptionSearch != null) {
            selectCategoryOption(categoryOptionSearch)

        }



        // Setting the query with submit set to true runs onQueryTextSubmit, so a tapped history
        // entry is searched and also moves to the top of the history.
        historySearchAdapter.onItemClick = ArgCallback { pathValue ->
            binding.searchView.setQuery(pathValue, true)
        }
        historySearchAdapter.onCloseClick = ArgCallback { historyDb ->
            RemoveHistoryItem(this).invoke(historyDb)
        }
        // This list shows history, not results; the focus listener below shows it only while the
        // search field has focus.
        binding.rcvResultText.layoutManager = LinearLayoutManager(this)
        binding.rcvResultText.setHasFixedSize(false)
        binding.rcvResultText.adapter = historySearchAdapter
        loadHistory()

        // The opening category also seeds the view model's category filter.
        categoryEnum?.let {
            viewModel.listCategory.add(it)
        }



        // In selection mode, back first clears the selection and leaves the mode; only outside
        // that mode does it close the screen.
        binding.imgBack.setOnClickListener {
            if (viewModel.isSelectMode.value == true) {
                viewModel.selectedItems.clear()
                viewModel.isSelectMode.value = false
            } else {
                finish()
            }
        }
        // Two flags are set. isCancel makes its observer show the canceled message, and while
        // MediaStoreUtils.cancelState is not 0, showResultMessage replaces any message with the
        // canceled text.
        loadingMoveLayout.tvCancel.setOnClickListener {
            viewModel.isCancel.value = true
            MediaStoreUtils.cancelState = 1
        }
        binding.searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            // Submitting only clears focus and records history, because the search itself already
            // ran on each text change.
            override fun onQueryTextSubmit(query: String?): Boolean {
                binding.searchView.clearFocus()
                query?.let { saveHistory(it) }
                return true
            }

            // Every keystroke starts a search, and a null text is searched as an empty string.
            override fun onQueryTextChange(newText: String?): Boolean {
                viewModel.search(newText.orEmpty())
                return true
            }
        })
        binding.searchView.setOnQueryTextFocusChangeListener { _, hasFocus ->
            binding.rcvResultText.isVisible = hasFocus
        }
        // Flips the stored type: 1 becomes 2, and any other value becomes 1. Here only the
        // preference and the icon change; the layout manager is chosen in onCreate.
        binding.imgViewType.setOnClickListener {
            val viewType = if (viewModel.getScreenPreference(screenName) == 1) 2 else 1
            viewModel.setScreenPreference(screenName, viewType)
            updateViewTypeIcon()
        }
        binding.imgMore.setOnClickListener {
            // The menu of the mode: select all and sort, or the selection's actions
            SearchFileClickListener(this, 3).onClick(it)
        }
        // Shares the files of all selected items in one share action.
        binding.imgShare.setOnClickListener {
            ShareUtils.shareFiles(
                this,
                getString(R.string.share_file),
                viewModel.selectedItems.map { it.file }
            )
        }
        // A null list means the current selection goes to the trash.
        binding.imgTrash.setOnClickListener {
            moveToTrashList(null)
        }

        viewModel.isCancel.observe(this) { isCancel ->
            if (isCancel == true) {
                showResultMessage(getString(R.string.canceled))
            }
        }
        viewModel.moveResult.observe(this) { message ->
            showResultMessage(message)
        }

        // The same preference picks the layout: 2 gives a two-column grid, and any other value
        // gives a list.
        if (viewModel.getScreenPreference(screenName) == 2) {
            binding.rcvResultFile.layoutManager = GridLayoutManager(this, 2)
        } else {
            binding.rcvResultFile.layoutManager = LinearLayoutManager(this)
        }
        binding.rcvResultFile.initRecycler()
        binding.rcvResultFile.setHasFixedSize(false)
        binding.rcvResultFile.adapter = resultFileAdapter

        // The share and trash group is shown only in selection mode, and a null value counts as
        // not selecting.
        viewModel.isSelectMode.observe(this) { isSelect ->
            binding.grOption.isVisible = isSelect == true
            updateTitle()
            // Rows, toolbar and back icon follow the mode
            SearchModeCallback(this)(isSelect == true)
        }

        viewModel.viewTypeChanged.observe(this) {
            updateViewTypeIcon()
        }
        viewModel.selectedChanged.observe(this) {
            updateTitle()
            // Checked rows, and share and trash dimmed while nothing is selected
            SearchResultsCallback(this)(it)
        }
        // Builds an unchecked large-files chip, which selectCategoryOption puts back at index 4;
        // the APK handler below does the same at index 7.
        viewModel.showLargeFile.observe(this) {
            val item = TextOptionSearch(
                R.drawable.ic_large_file_search,
                R.string.large_files, CategoryEnum.LARGE_FILES,
                isChecked = false,
                priority = 4
            )
            selectCategoryOption(item)
        }
        viewModel.showApk.observe(this) {
            val item = TextOptionSearch(
                R.drawable.ic_apk_search,
                R.string.apk, CategoryEnum.APK,
                isChecked = false,
                priority = 7
            )
            selectCategoryOption(item)
        }
        // The empty image shows for both a null and an empty result list.
        viewModel.listFileResult.observe(this) { list ->
            binding.imgEmpty.isVisible = list.isNullOrEmpty()
            resultFileAdapter.submitList(list)
            // Stars, the history list or the results, and the end of a move or copy's overlay
            SearchResultsObserver(this)(list)
        }
        // A finished move or copy: its count, then the list again; progress in between
        viewModel.copyCount.observe(this) { MoveCopyResultObserver(this)(it) }
        viewModel.failedCount.observe(this) { MoveCopyResultReloadObserver(this)(it) }
        viewModel.progressLiveData.observe(this) { ProgressObserver(this)(it) }
        viewModel.isLoading.observe(this) {
            binding.progressBar.isVisible = it == true
        }

        // Restores the sort type that sort() saves under the same key, before the dialog is
        // created with it.
        viewModel.setupSort(prefs.getInt(1, "key_save_type_sort_file_search"))
        sortDialog = SortDialog(this, this, viewModel.currentSortType())
        updateViewTypeIcon()

    }

    /**
     * The icon shows the mode a tap switches to: the grid icon while the list (1) is shown, and
     * the list icon otherwise.
     */
    fun updateViewTypeIcon() {
        if (viewModel.getScreenPreference(screenName) == 1) {
            binding.imgViewType.setImageResource(R.drawable.ic_grid)
        } else {
            binding.imgViewType.setImageResource(R.drawable.ic_view_list)
        }
    }

    // Moves the chosen option to the front when checked, otherwise back to its own position
    fun selectCategoryOption(option: TextOptionSearch) {
        // Copies the adapter's list, which cannot be edited, then removes the option and reinserts
        // it at the front or at its priority index.
        val list = optionSearchAdapter.currentList.filterIsInstance<TextOptionSearch>().toMutableList()
        list.remove(option)
        if (option.isChecked) {
            list.add(0, option)
        } else {
            list.add(option.priority, option)
        }
        // This stable sort moves every checked chip ahead of the unchecked ones and keeps their
        // order. For example, with checked VIDEO at 0, unchecking IMAGE inserts it at 0, giving
        // IMAGE, VIDEO; the sort then puts VIDEO first again.
        list.sortByDescending { it.isChecked }
        optionSearchAdapter.submitList(list)
        // ListAdapter compares lists in the background, so the scroll waits 100 ms for the new
        // order to be applied.
        binding.rcvOptionSearch.postDelayed({
            binding.rcvOptionSearch.scrollToPosition(0)
        }, 100)
    }

    // A null list means the current selection is moved to the trash
    fun moveToTrashList(list: List<FileCategory>?) {
        // The paths are only used for the count the dialog shows.
        val paths = if (list != null) {
            list.map { it.file.path }
        } else {
            viewModel.selectedItems.map { it.file.path }
        }
        // The lambda is the dialog's confirm action; a single item passes its own list, and a null
        // list falls back to a copy of the selection.
        val dialog = MoveToTrashDialog(paths.size, this) {
            // The overlay, a move the results' message reports, the favourites dropped
            MoveToTrashDialogAction(list ?: viewModel.selectedItems.toList(), this, list)()
            // Only trashing the whole selection leaves selection mode, and trashing a single row
            // leaves the mode unchanged.
            if (list == null) {
                viewModel.isSelectMode.value = false
            }
        }
        dialog.show()
    }

    /**
     * Assigning the same value notifies observers again, so the result observer redraws the stars
     * without a new search.
     */
    fun reloadFavorites() {
        viewModel.listFileResult.value = viewModel.listFileResult.value
    }

    fun loadAllFiles() {
        viewModel.loadAllFile()
    }

    /**
     * Any running move job is cancelled before the overlay shows; the count comes from the pending
     * MoveTo.
     */
    fun showLoadingMove(title: Int, name: String) {
        viewModel.moveJob?.cancel()
        loadingMoveLayout.show()
        loadingMoveLayout.tvContent.text = String.format(
            getString(title),
            (viewModel.moveTo?.listPath?.size).toString(),
            name
        )
    }

    /**
     * In selection mode the title reads, for example, "3 selected"; otherwise it shows the search
     * label.
     */
    fun updateTitle() {
        if (viewModel.isSelectMode.value == true) {
            val title = "${viewModel.selectedItems.size} ${getString(R.string.selected)}"
            binding.tvTitle.text = title
        } else {
            binding.tvTitle.text = getString(R.string.search)
        }
    }

    /**
     * The snackbar gets a blue background and a white check icon in front of its text.
     */
    fun showSnackbar(message: String) {
        val snackbar = Snackbar.make(binding.root, message, Snackbar.LENGTH_SHORT)
        snackbar.setAction("Action", null)
        snackbar.view.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#0072FF"))
        val textView = snackbar.view.findViewById<View>(R.id.snackbar_text) as TextView
        val drawable = ContextCompat.getDrawable(this, R.drawable.ic_check)
        drawable?.setTint(ContextCompat.getColor(this, R.color.white))
        textView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
        textView.compoundDrawablePadding = resources.getDimensionPixelOffset(R.dimen.snackbar_icon_padding)
        snackbar.show()
    }

    /**
     * A cancelState of 0 means no cancel, so the message is shown as given.
     */
    fun showResultMessage(message: String) {
        if (MediaStoreUtils.cancelState == 0) {
            showSnackbar(message)
        } else {
            showSnackbar(getString(R.string.canceled))
        }
    }

    /**
     * MAIN mode delivers events on the main thread, so the UI can be touched here; keys other than
     * these two are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(key: String) {
        if (key == "reload_favorite") {
            // Favorites are loaded again, then the current results are re-emitted so the stars
            // update.
            viewModel.loadFavorite(null)
            reloadFavorites()
        } else if (key == "reload_file") {
            loadAllFiles()
        }
    }

    override fun onResume() {
        super.onResume()
        // After 500 ms the chips are bound again in full.
        Handler(Looper.getMainLooper()).postDelayed({
            optionSearchAdapter.notifyDataSetChanged()
        }, 500)
    }

    override fun onStart() {
        super.onStart()
        // Paired with unregister in onStop, so events arrive only while the screen is started.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)

    }

    /**
     * The new type is stored in the view model, saved, and the list is loaded again; the scroll to
     * the top runs as a coroutine on the lifecycle scope.
     */
    override fun sort(sort: Int) {
        viewModel.sortType = sort
        viewModel.listFileResult.value = viewModel.listFileResult.value
        prefs.putInt(sort, "key_save_type_sort_file_search")
        // The files are listed in the saved order, so they are listed again.
        loadAllFiles()
        lifecycleScope.launch {
            binding.rcvResultFile.scrollToPosition(0)
        }
    }


    override fun rename(path: String) {
        val file = File(path)
        // RenameFileCallback gets the activity and the file so it can act after the rename.
        val dialog = RenameDialog(this, file, RenameFileCallback(this, file))
        dialog.show()
    }


    /**
     * In selection mode a tap only toggles the row. Otherwise every result path is passed with the
     * tapped one, and the cast expects every adapter item to be a FileCategory.
     */
    override fun onItemClick(item: FileCategory, position: Int) {
        if (viewModel.isSelectMode.value == true) {
            viewModel.toggleSelection(item)
        } else {
            val pathItem = item.file.path
            val mediaPaths = ArrayList<String>()
            resultFileAdapter.currentList.forEach { mediaPaths.add((it as FileCategory).file.path) }
            FileOpener.openFile(pathItem, mediaPaths, this, false) {
                FileOpener.openWith(this, pathItem)
            }
        }
    }


    /**
     * Enters selection mode with this item selected only when the flag is false; if the flag is
     * true or null, nothing happens.
     */
    override fun onItemSelect(item: FileCategory) {
        if (viewModel.isSelectMode.value == false) {
            viewModel.isSelectMode.value = true
            viewModel.toggleSelection(item)


        }
    }

    override fun onSelectionChanged(list: MutableList<FileCategory>, isAll: Boolean) {
        TODO("Not yet implemented")
    }

    override fun showFileInfo(pathItem: String) {
        // Opens CreateFileDialog for the file at this path.
        CreateFileDialog(this, File(pathItem)).show()
    }

    /**
     * Behaves like onItemSelect: it starts selection mode only when the flag is false.
     */
    override fun onItemLongClick(item: FileCategory) {
        if (viewModel.isSelectMode.value == false) {
            viewModel.isSelectMode.value = true
            viewModel.toggleSelection(item)
        }
    }

    override fun onItemDetails(item: FileCategory) {
        TODO("Not yet implemented")
    }


    override fun onItemRemove(item: FileCategory) {
        TODO("Not yet implemented")
    }

    /**
     * Uses the one-item path of moveToTrashList, which keeps selection mode unchanged.
     */
    override fun onDeleteItem(item: FileCategory) {
        moveToTrashList(listOf(item))
    }

    /**
     * Stores a one-path MoveTo and opens the safe-folder category; on RESULT_OK the callback sends
     * it to App.safeFolderPath because isMoveToPrivate is set.
     */
    override fun moveToSafeFolder(path: String) {
        val moveTo = MoveTo("", listOf(path), true, true)
        viewModel.moveTo = moveTo
        BaseStorageActivity.launchCategory(this, activityLauncher, CategoryEnum.SAFE_FOLDER)
    }

    /**
     * The backup runs only from the dialog's callback.
     */
    override fun backUpDrive(path: String) {
        showDialogBackUp {
            viewModel.backUpDrive(this, path)
        }
    }

    private fun showDialogBackUp(onBackUp: () -> Unit) {
        val dialog = BackUpDriveDialog(this) {
            onBackUp()
        }
        dialog.show()
    }

    /**
     * The confirmation dialog shows right away, without waiting for the favorite to be saved.
     */
    override fun addToFavorite(path: String) {
        viewModel.addFavorites(listOf(FavoriteRoom(path))) {
            reloadFavorites()
        }
        AddedToFavoriteDialog(this).show()
    }

    override fun removeFromFavorite(path: String) {
        viewModel.removeFavorite(FavoriteRoom(path)) {
            reloadFavorites()
        }
    }

    /**
     * True asks prepareMoveTo for a move; the MoveTo it returns goes to chooseDestination.
     */
    override fun moveTo(path: String) {
        viewModel.prepareMoveTo(this, true, path) { moveTo ->
            chooseDestination(moveTo)
        }
    }

    /**
     * False asks for a copy, and the rest follows the same path as moveTo.
     */
    override fun copyTo(path: String) {
        viewModel.prepareMoveTo(this, false, path) { moveTo ->
            chooseDestination(moveTo)
        }
    }

    override fun openWith(path: String) {
        FileOpener.openWith(this, path)
    }

    override fun share(path: String) {
        val files = listOf(File(path))
        ShareUtils.shareFiles(this, getString(R.string.share_file), files)
    }



    /**
     * sharePreference comes from the base activity, and its prefs property holds the
     * SharedPreferences used for history.
     */
    val prefs get() = sharePreference
    val historyAdapter get() = historySearchAdapter
    // The chips, as SearchResultsObserver reads them
    val optionSearchChips get() = optionSearchAdapter.currentList.filterIsInstance<TextOptionSearch>()
    val loadingMoveLayout get() = binding.loadingMove

    /**
     * Lets observers pass any value, which is turned into text with toString.
     */
    fun showResultMessage(message: Any?) {
        showResultMessage(message.toString())
    }

    /**
     * Routes the dialog's choice to sort, which saves it and reloads the list.
     */
    override fun onSortSelected(i: Int) {
        sort(i)
    }

    override fun onSelect(item: FileCategory) {
        onItemSelect(item)
    }

    override fun removeFromFavorites(path: String) {
        removeFromFavorite(path)
    }

    override fun backUpToGoogleDrive(path: String) {
        backUpDrive(path)
    }

    override fun moveToTrash(item: FileCategory) {
        moveToTrashList(listOf(item))
    }

    // The stored history (a JSON list, newest first) is shown under the search field.
    fun readHistory(): MutableList<String> {
        // When no history was saved, an empty list is returned.
        val serialized = prefs.prefs.getString("list_history_search", null) ?: return ArrayList()
        return Gson().fromJson(serialized, object : TypeToken<MutableList<String>>() {}.type)
    }

    fun loadHistory() {
        historySearchAdapter.submitList(readHistory())
    }

    // A submitted query goes to the top of the history, unless history is paused in Settings.
    fun saveHistory(query: String) {
        // Blank queries are not stored, and nothing is stored while "is_pause_history_search" is
        // true.
        if (query.isBlank() || prefs.prefs.getBoolean("is_pause_history_search", false)) return
        val list = readHistory()
        // Removing before inserting keeps each query once. For example, history "b", "a" becomes
        // "a", "b" when "a" is submitted.
        list.remove(query)
        list.add(0, query)
        // apply writes in the background, and the adapter shows the new list right away.
        prefs.prefs.edit().putString("list_history_search", Gson().toJson(list)).apply()
        historySearchAdapter.submitList(list)
    }

    /**
     * Both this method and handleMoveTo go straight to chooseDestination.
     */
    fun onMoveToSelected(to: MoveTo) {
        chooseDestination(to)
    }

    fun handleMoveTo(moveTo: MoveTo) {
        chooseDestination(moveTo)
    }

    fun showSnackBar(message: String) {
        showSnackbar(message)
    }

    // Hides the move progress layout eight seconds after a cancel; the job is kept by the caller.
    fun hideLoadingMoveLater(): Job = lifecycleScope.launch { hideLoadingMoveLayoutAfterDelay() }

    companion object {
        // Only read by the Java listeners; nothing limits the result count by it.
        const val MAX_RESULT_COUNT = 0
    }
}
