/*
 * Base fragment for the file-list screens: it turns row taps, long presses and toolbar or popup
 * menu items into selection changes, dialogs and view-model file operations such as favourites,
 * copy, move, trash, restore and delete. The view model is created in onCreate. onViewCreated then
 * adds a progress overlay and an empty-state view to the binding root, wires the toolbar and
 * observes the view model's LiveData, passing work to the subclass hooks initData, loadData and
 * refreshData. A copy or move first stores a MoveTo as the view model's moveTarget and launches a
 * picker through safeFolderLauncher; handleSafeFolderResult reads that target back when the picker
 * returns. Favourite changes post "reload_favorite" on EventBus, which onEvent receives only
 * between onStart and onStop.
 */
package com.dorratix.filemanager.base.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Environment
import android.view.Gravity
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupMenu
import android.widget.TextView

import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding

import share.ShareUtils
import com.filemanager.systemfile.R
import com.dorratix.filemanager.App
import com.dorratix.filemanager.base.activities.BaseStorageActivity
import com.dorratix.filemanager.base.viewmodel.BaseStorageViewModel
import com.dorratix.filemanager.enums.CategoryEnum
import com.dorratix.filemanager.model.MoveTo
import com.dorratix.filemanager.ui.search.SearchFileActivity
import com.dorratix.filemanager.utils.file.MediaStoreUtils

import app.filemanager.data.FavoriteRoom
import app.filemanager.data.FileCategory
import app.filemanager.data.Restore
import app.filemanager.data.SafeFolderRoom

import ui.binding.ImageEmptyBinding
import app.dialogs.AddedToFavoriteDialog
import app.dialogs.CreateFileDialog
import app.dialogs.DeleteFileDialog
import app.dialogs.FileInfoDialog
import app.dialogs.MoveToTrashDialog
import app.dialogs.RenameDialog
import app.filemanager.util.gone
import app.filemanager.util.show
import app.util.filetype.FileExtensionUtils
import listener.FileListListener
import app.utils.showToast
import sort.SortDialog
import sort.SortListener
import file.util.FileUtils

import java.io.File

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import kotlinx.coroutines.launch
import com.bumptech.glide.d_2

/**
 * VB is the screen's view binding and VM its storage view model; subclasses supply the view model,
 * the folder navigation, the view-type options and the list hooks.
 */
abstract class BaseStorageFragment<VB : ViewBinding, VM : BaseStorageViewModel> : BaseFragment<VB>(), FileListListener,
    SortListener {

    /**
     * Set in onCreate, so nothing here may run before onCreate.
     */
    lateinit var viewModel: VM

    /**
     * Called once, from onCreate; its result becomes viewModel.
     */
    abstract fun createViewModel(): VM

    /**
     * Inflated without a parent on first access, which is in onViewCreated; the cast throws
     * ClassCastException if the layout's root is not a LinearLayoutCompat.
     */
    val progressBar: LinearLayoutCompat by lazy {
        val view = layoutInflater.inflate(R.layout.progressbar, null, false)
            ?: throw NullPointerException("rootView")
        view as LinearLayoutCompat
    }

    /**
     * Builds the binding by hand; id always holds the lookup still pending, so the exception names
     * the first missing view, e.g. when imgEmpty is found but tvDes is not, the message names
     * tvDes.
     */
    val imageEmptyBinding: ImageEmptyBinding by lazy {
        val view = layoutInflater.inflate(R.layout.image_empty, null, false)
        var id = R.id.imgEmpty
        val imgEmpty = d_2.q(R.id.imgEmpty, view) as ImageView?
        if (imgEmpty != null) {
            id = R.id.tvDes
            val tvDes = d_2.q(R.id.tvDes, view) as TextView?
            if (tvDes != null) {
                return@lazy ImageEmptyBinding(view as LinearLayout, imgEmpty, tvDes)
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Assigned only when the "more" item is tapped; showPopupMenu reads it, so calling that method
     * earlier throws UninitializedPropertyAccessException.
     */
    lateinit var popupMenu: PopupMenu
    /**
     * This class only reads it, at sort_by, so it must be assigned before that item is tapped.
     */
    lateinit var dialogSort: SortDialog

    /**
     * When true, setupToolbar hides search and openFile passes the flag to the preview.
     */
    var isSafeFolder = false

    var unusedFlag: Int = 0

    /**
     * Toolbar title shown whenever selection mode is off.
     */
    abstract fun getAdapterTitle(): String

    open fun onSelectAllClickBase() {}

    /**
     * Registered as a field initializer because registerForActivityResult must be called before
     * the fragment is created; the safe-folder launch and the destination picker share it, and
     * handleSafeFolderResult tells them apart through moveTarget.
     */
    private val safeFolderLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            handleSafeFolderResult(result)
        }

    /**
     * Final so viewModel is always set before onViewCreated attaches its observers.
     */
    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = createViewModel()
    }

    /**
     * In selection mode a tap only toggles the row; otherwise a directory goes to the subclass's
     * openFolder and a file to openFile.
     */
    override fun onItemClick(item: FileCategory, i: Int) {
        if (viewModel!!.selectionEnabled.value ==true){
            viewModel!!.toggleSelection(item)
        }
        else{
            if (item.file.isDirectory){
                var folderPath = item.file.path
                openFolder(folderPath)

            }else{
                var filePath = item.file.path
                openFile(filePath)

            }

        }
    }

    /**
     * Returns when selection mode is already on (true); only false or null starts selection mode
     * with the pressed item.
     */
    final override fun onItemLongClick(item: FileCategory) {
        if (viewModel!!.selectionEnabled.value !=false && viewModel!!.selectionEnabled.value !=null) return
        viewModel!!.selectionEnabled.value = true
        viewModel!!.toggleSelection(item)

    }

    /**
     * Unlike a long press, this acts only when the flag is exactly false, so a null flag leaves
     * selection untouched.
     */
    final override fun onSelect(item: FileCategory) {
        if (viewModel!!.selectionEnabled.value == false) {
            viewModel!!.selectionEnabled.value = true
            viewModel!!.toggleSelection(item)
        }
    }

    abstract fun openFolder(path:String)

    /**
     * Picks the menu from the selection, checked in this order: all selected, more than one with
     * any folder, more than one files only, exactly one folder or file, none. E.g. two files and
     * one folder out of ten inflate the multiple-folder menu. It inflates into the current
     * popupMenu, which the "more" branch builds fresh each time so items don't pile up.
     */
    open fun showPopupMenu() {
        val menu = popupMenu
        if (viewModel!!.isAllSelected()) {
            menu.inflate(R.menu.more_explorer_all_file)
        } else if (viewModel!!.selectedItems.size > 1) {
            if (hasFolderSelected()) {
                menu.inflate(R.menu.more_explorer_multiple_folder)
            } else {
                menu.inflate(R.menu.more_explorer_multiple_file)
            }
        } else if (viewModel!!.selectedItems.size == 1) {
            if (viewModel!!.selectedItems[0].file.isDirectory) {
                menu.inflate(R.menu.more_explorer_one_folder)
            } else {
                menu.inflate(R.menu.more_explorer_one_file)
            }
        } else {
            menu.inflate(R.menu.more_safe_folder_no_file)
        }
    }

    abstract fun showOptions(menuItem: MenuItem)

    /**
     * Shared by the toolbar and the popup; returns true when an id is handled and false for any
     * other id.
     */
    private fun onToolbarItemClick(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.add_to_favorite -> {
                // The callback posts "reload_favorite" for onEvent; selection mode ends at once
                // without waiting for that callback.
                viewModel!!.insertListFavoriteToRoom(viewModel!!.selectedItems.map { FavoriteRoom(it.file.path) }) {
                    EventBus.getDefault().post("reload_favorite")
                }
                viewModel!!.selectionEnabled.value = false
                if (!viewModel!!.isFavoriteDialogDisabled) {
                    AddedToFavoriteDialog(requireContext()).show()
                }
            }

            R.id.back_up_to_google_drive -> showDialogBackUp {
                ShareUtils.backUpToDrive(requireActivity(), viewModel!!.selectedItems.map { it.file })
            }

            // The boolean is false here and true in the move_to branch; either way the callback
            // hands a MoveTo to moveToPrivate, which stores it and opens the destination picker.
            R.id.copy_to -> viewModel!!.moveToList(requireActivity(), false) { moveToPrivate(it) }

            R.id.delete_permanently -> deleteListFile(viewModel!!.selectedItems)

            R.id.file_info -> {
                // Uses only the first selected item.
                val file = viewModel!!.selectedItems[0].file
                val path = viewModel!!.selectedItems[0].file.path
                FileInfoDialog(requireContext(), path, file).show()
            }

            // moveListToRecover matches these paths against the view model's safe items.
            R.id.move_out_of_safe_folder -> moveListToRecover(viewModel!!.selectedItems.map { it.file.path })

            R.id.move_to -> viewModel!!.moveToList(requireActivity(), true) { moveToPrivate(it) }

            R.id.move_to_safe_folder -> {
                // Stored as moveTarget before the launch so handleSafeFolderResult can find it
                // when the safe folder screen returns.
                val moveTo = MoveTo("", viewModel!!.selectedItems.map { it.file.path }, true, true, false, 0)
                viewModel!!.moveTarget = moveTo
                viewModel!!.moveTarget = moveTo
                BaseStorageActivity.launchCategory(requireContext(), safeFolderLauncher, CategoryEnum.SAFE_FOLDER)
            }

            R.id.open_with -> {
                val path = viewModel!!.selectedItems[0].file.path
                // with(FileUtils) brings openWithChooser, an extension on Context, into scope.
                with(FileUtils) { requireContext().openWithChooser(path) }
            }

            R.id.remove_from_favorites -> {
                viewModel!!.removeListFavoriteToRoom(viewModel!!.selectedItems.map { FavoriteRoom(it.file.path) }) {
                    EventBus.getDefault().post("reload_favorite")
                }
                viewModel!!.selectionEnabled.value = false
            }

            R.id.rename -> {
                val file = File(viewModel!!.selectedItems[0].file.path)
                // The toolbar's callback: like the row menu's, and it also leaves selection mode
                RenameDialog(requireContext(), file, BaseStorageFragmentInitMenuToolbarDialog(this, file)).show()
            }

            // Adds every loaded file to the selection, not only the visible rows.
            R.id.select_all -> {
                viewModel!!.selectionEnabled.value = true
                viewModel!!.addSelection(viewModel!!.selectedFiles)
            }

            R.id.sort_by -> dialogSort.show()

            R.id.un_select_all -> viewModel!!.clearSelection()

            R.id.more -> {
                // The popup is anchored to the toolbar's own "more" view, so the cast requires the
                // host to be a BaseStorageActivity.
                val anchor = (requireActivity() as BaseStorageActivity).getToolbar().findViewById<View>(R.id.more)
                // A new popup is built on each tap; showPopupMenu fills it for the selection.
                popupMenu = PopupMenu(requireContext(), anchor)
                popupMenu.gravity = Gravity.END
                showPopupMenu()
                popupMenu.setOnMenuItemClickListener { onToolbarItemClick(it) }
                popupMenu.show()
            }

            R.id.search -> startActivity(Intent(requireContext(), SearchFileActivity::class.java))

            // Shares with an empty title, whereas the single-row share passes R.string.share_file.
            R.id.share -> ShareUtils.shareFiles(requireContext(), "", viewModel!!.selectedItems.map { it.file })

            // The dialog only receives the count of selected items. The toolbar button and the
            // popup's "move to trash" both ask here.
            R.id.trash, R.id.move_to_trash -> MoveToTrashDialog(viewModel!!.selectedItems.size, requireContext(), BaseStorageFragmentShowDialogMovedToTrashDialog1 { moveListToTrash() }).show()

            // The subclass handles the view-type item itself.
            R.id.view_type -> showOptions(item)

            else -> return false
        }
        // Reaching here means the item was handled.
        return true
    }

    /**
     * In selection mode the title is the count plus the "selected" string, e.g. three items give
     * "3 " followed by that string; otherwise it is getAdapterTitle().
     */
    fun updateTitle() {
        if (viewModel!!.selectionEnabled.value == true) {
            val activity = requireActivity() as BaseStorageActivity
            val selectedCount = viewModel!!.selectedItems.size
            activity.setToolbarTitle("$selectedCount ${getString(R.string.selected)}")
        } else {
            (requireActivity() as BaseStorageActivity).setToolbarTitle(getAdapterTitle())
        }
    }

    abstract fun onViewTypeMenuItem(menuItem: MenuItem)

    // Runs after the destination picker returns; moves or copies the pending files.
    private fun handleSafeFolderResult(result: ActivityResult) {
        // Only RESULT_OK is handled; a cancelled picker leaves moveTarget and the selection as
        // they were.
        if (result.resultCode == Activity.RESULT_OK) {
            val moveTo = viewModel!!.moveTarget
            if (moveTo != null) {
                // Compared with true so a null flag takes the folder-picker branch; the
                // safe-folder destination is fixed at App.safeFolderPath and the progress text
                // gets an empty name.
                if (moveTo.isMoveToPrivate == true) {
                    viewModel!!.copyAndMove(requireActivity(), moveTo, App.safeFolderPath)
                    showProgressText(R.string.moving_s_files_to_safe_folder, "")
                } else {
                    // The picker returns the chosen folder under "key_path".
                    val targetFolder = result.data?.getStringExtra("key_path")
                    // Refuses a target that is one of the sources or lies inside one, e.g. moving
                    // /sdcard/A into /sdcard/A or /sdcard/A/B.
                    if (targetFolder != null && moveTo.listPath.any { File(targetFolder).startsWith(File(it as String)) }) {
                        showToast(R.string.the_destination_folder_is_a_subfolder_of_the_source_folder)
                        return
                    }
                    // Refuses a target that is already the parent of any source, e.g. moving
                    // /sdcard/A/x.txt into /sdcard/A.
                    if (targetFolder in moveTo.listPath.map { FileUtils.getParentPath(it as String) }) {
                        showToast(R.string.file_already_exists)
                        return
                    }
                    // The copy or move starts only when the picker returned a folder.
                    if (targetFolder != null) {
                        viewModel!!.copyAndMove(requireActivity(), moveTo, targetFolder)
                    }
                    // The storage root is shown by its label; any other folder by
                    // nameWithoutExtension, e.g. /sdcard/Docs.v2 shows as "Docs".
                    val folderName = if (targetFolder == Environment.getExternalStorageDirectory().path) {
                        getString(R.string.internal_storage)
                    } else {
                        File(targetFolder!!).nameWithoutExtension
                    }
                    // A move takes the sources' favourite entries away, since their old paths will
                    // no longer exist.
                    if (moveTo.isMove) {
                        viewModel!!.removeListFromFavorite(moveTo.listPath.map { FavoriteRoom(it as String) })
                        showProgressText(R.string.moving_file_to_s, folderName)
                    } else {
                        showProgressText(R.string.copying_file_to_s, folderName)
                    }
                }
                // Selection ends after every accepted result; the two refusals return before this
                // line.
                viewModel!!.selectionEnabled.value = false
            }
        }
    }

    /**
     * The dialog is given only the count; the callback receives this fragment and the list.
     */
    fun deleteListFile(list: List<FileCategory>) {
        val dialogDelete = DeleteFileDialog(list.size, requireContext(), DeleteListFileDialogCallback(this, list))
        dialogDelete.show()
    }

    /**
     * Used for single rows, so the dialog's count is fixed at 1.
     */
    private fun showDialogMovedToTrash(onYes: () -> Unit) {
        val dialog = MoveToTrashDialog(1, requireContext(), BaseStorageFragmentShowDialogMovedToTrashDialog1(onYes))
        dialog.show()
    }

    /**
     * The menu must be set before findItem can find view_type and search; the back arrow goes
     * through onBackPressedNavigation so subclasses can change it.
     */
    open fun setupToolbar() {
        val activity = requireActivity() as BaseStorageActivity
        activity.setToolbarNavigationIcon(R.drawable.ic_back)
        activity.setToolbarMenu(R.menu.category_menu)
        onViewTypeMenuItem(activity.getToolbar().menu.findItem(R.id.view_type))
        activity.getToolbar().menu.findItem(R.id.search).isVisible = !isSafeFolder
        activity.getToolbar().setNavigationOnClickListener { onBackPressedNavigation() }
        updateTitle()
    }

    /**
     * By default back closes the whole host activity.
     */
    open fun onBackPressedNavigation() {
        requireActivity().finish()
    }

    /**
     * The coroutine belongs to the fragment's lifecycleScope and is cancelled when the fragment is
     * destroyed.
     */
    final override fun removeFromFavorites(path: String) {
        lifecycleScope.launch {
            // The rows' stars follow once the favourites are reloaded, as the toolbar's removal does
            viewModel!!.removeListFavoriteToRoom(listOf(FavoriteRoom(path))) { EventBus.getDefault().post("reload_favorite") }
        }
    }

    /**
     * Single-row form of the toolbar's move_to_safe_folder branch.
     */
    final override fun moveToSafeFolder(path: String) {
        viewModel!!.moveTarget = MoveTo("", listOf(path), true, true, false, 0)
        BaseStorageActivity.launchCategory(requireContext(), safeFolderLauncher, CategoryEnum.SAFE_FOLDER)
    }

    /**
     * Row form of rename, with its own dialog callback.
     */
    final override fun rename(path: String) {
        val file = File(path)
        RenameDialog(requireContext(), file, BaseStorageFragmentRenameDialog1(this, file)).show()
    }

    /**
     * Unlike the toolbar branch, this shows no dialog and leaves selection mode unchanged.
     */
    final override fun addToFavorite(path: String) {
        viewModel!!.insertListFavoriteToRoom(listOf(FavoriteRoom(path))) { EventBus.getDefault().post("reload_favorite") }
    }


    /**
     * The backup call runs inside the block given to showDialogBackUp, as in the toolbar branch.
     */
    final override fun backUpToGoogleDrive(path: String) {
        showDialogBackUp {
            ShareUtils.backUpToDrive(requireActivity(), listOf(File(path)))
        }
    }

    /**
     * Single-path copy; the resulting MoveTo goes through moveToPrivate just as the toolbar's
     * copy_to does.
     */
    final override fun copyTo(path: String) {
        viewModel!!.moveTo(requireActivity(), false, path) {
            moveToPrivate(it)
        }
    }

    /**
     * Single-path move, passing true where copyTo passes false.
     */
    final override fun moveTo(path: String) {
        viewModel!!.moveTo(requireActivity(), true, path) {
            moveToPrivate(it)
        }
    }


    /**
     * Reuses the list dialog, so the count shown is 1.
     */
    final override fun deletePermanently(item: FileCategory) {
        deleteListFile(listOf(item))
    }

    /**
     * The trash call gets this row's path explicitly, so the current selection is not used.
     */
    final override fun moveToTrash(item: FileCategory) {
        showDialogMovedToTrash {
            moveListToTrash(listOf(item.file.path))
        }
    }

    /**
     * Runs at the end of onViewCreated, after every observer is attached.
     */
    abstract override fun initData()

    /**
     * Called when loadResult or trashResult changes.
     */
    abstract fun loadData()

    abstract fun onSelectionModeChanged(isSelectMode: Boolean)

    /**
     * Called when itemsLiveData or favoritesLiveData changes.
     */
    abstract fun refreshData()

    abstract fun submitList(list: MutableList<FileCategory>)

    /**
     * The dialog is given the path as a File.
     */
    override fun createFile(path: String) {
        CreateFileDialog(requireContext(), File(path)).show()
    }


    /**
     * The progress bar and empty view are lazy and outlive the fragment's view, so each is removed
     * from its old parent before being added; adding a view that still has a parent throws
     * IllegalStateException. The binding's root must be a ViewGroup.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        progressBar.apply {
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
            ).apply {
                gravity = Gravity.CENTER
            }
        }
        (progressBar.parent as? ViewGroup)?.removeView(progressBar)
        (_binding!!.root as ViewGroup).addView(progressBar)
        // The empty view starts hidden, and bindImageEmpty lets subclasses fill it before it is
        // attached.
        imageEmptyBinding.root.apply {
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
            ).apply {
                gravity = Gravity.CENTER
            }
            gone()
        }
        bindImageEmpty(imageEmptyBinding)
        (imageEmptyBinding.root.parent as? ViewGroup)?.removeView(imageEmptyBinding.root)
        (_binding!!.root as ViewGroup).addView(imageEmptyBinding.root)
        (requireActivity() as BaseStorageActivity).getToolbar().setOnMenuItemClickListener { onToolbarItemClick(it) }
        // Runs after the menu click listener is set; it also sets the first title.
        setupToolbar()
        // The observers use viewLifecycleOwner, so they are dropped with the view and not added
        // twice when the view is recreated.
        viewModel!!.copyCount.observe(viewLifecycleOwner) {
            InitDataCallback1(this)(it)
        }
        viewModel!!.failedCount.observe(viewLifecycleOwner) {
            InitDataCallback2(this)(it)
        }
        viewModel!!.progressLiveData.observe(viewLifecycleOwner) {
            InitDataCallback3(this)(it)
        }
        viewModel!!.loadResult.observe(viewLifecycleOwner) {
            loadData()
        }
        // The title follows each selection change so the count stays current.
        viewModel!!.selectionLiveData.observe(viewLifecycleOwner) {
            InitDataCallback4(this)(it)
            updateTitle()
        }
        viewModel!!.itemsLiveData.observe(viewLifecycleOwner) {
            refreshData()
        }
        // A null flag is passed on as false.
        viewModel!!.selectionEnabled.observe(viewLifecycleOwner) {
            InitDataCallback5(this)(it == true)
            updateTitle()
        }
        // The list is cast unchecked to a MutableList of FileCategory.
        viewModel!!.filesLiveData.observe(viewLifecycleOwner) {
            @Suppress("UNCHECKED_CAST")
            InitDataCallback6(this)(it as MutableList<FileCategory>)
        }
        viewModel!!.trashResult.observe(viewLifecycleOwner) {
            loadData()
            // The extract progress (ExtractFileTask) on the overlay; null is the consumed value
            BaseStorageFragmentInitData8(this).invoke(it as Int?)
        }
        viewModel!!.favoritesLiveData.observe(viewLifecycleOwner) {
            refreshData()
            // The extracted paths: a non-empty list opens the sheet listing them, once.
            @Suppress("UNCHECKED_CAST")
            BaseStorageFragmentInitData9(this).invoke(it as List<String>?)
        }

        // Started only once all observers are in place.
        initData()

        // Cancel sets MediaStoreUtils.cancelState to 1 and hides the overlay; showResultText then
        // reports "canceled" instead of the result.
        val loadingMove = (requireActivity() as BaseStorageActivity).binding.loadingMove
        loadingMove.tvCancel.setOnClickListener {
            MediaStoreUtils.cancelState = 1
            loadingMove.root.gone()
        }

    }


    /**
     * True when any selected item is a directory.
     */
    fun hasFolderSelected(): Boolean {
        return viewModel!!.selectedItems.any { it.file.isDirectory }
    }

    fun openFile(path: String) {
        // Apk, image, video and audio files open with every same-type path from fileList, so the preview
        // can page through them, e.g. tapping one of three videos passes all three. Other files
        // open alone.
        val listFiles = when {
            FileExtensionUtils.isApkFile(path) -> viewModel!!.selectedFiles.map { it.file.path }
                .filter { FileExtensionUtils.isApkFile(it) }

            FileExtensionUtils.isImageFile(path) -> viewModel!!.selectedFiles.map { it.file.path }
                .filter { FileExtensionUtils.isImageFile(it) }

            FileExtensionUtils.isVideoFile(path) -> viewModel!!.selectedFiles.map { it.file.path }
                .filter { FileExtensionUtils.isVideoFile(it) }

            FileExtensionUtils.isAudioFile(path) -> viewModel!!.selectedFiles.map { it.file.path }
                .filter { FileExtensionUtils.isAudioFile(it) }

            else -> listOf(path)
        }
        // The preview gets the tapped path plus the list chosen above; the callback receives this
        // fragment and the path.
        FileUtils.openPreview(path, listFiles, requireContext(), isSafeFolder, BaseStorageFragmentOpenFile7(this, path))
    }

    /**
     * Any cancelState other than 0 replaces the message with the "canceled" string.
     */
    fun showResultText(text: String) {
        if (MediaStoreUtils.cancelState == 0) {
            showMessage(text)
        } else {
            showMessage(getString(R.string.canceled))
        }
    }

    /**
     * Empty by default, so a sort choice has no effect here; being an override, subclasses can
     * still override it.
     */
    override fun onSortSelected(i: Int) {

    }

    /**
     * Runs on the main thread. "reload_favorite" reloads the favourites and posts the loaded files
     * again so the list observer resubmits them; other keys are ignored here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onEvent(key: String) {
        if (key == "reload_favorite") {
            viewModel!!.loadListFileFavorite()
            viewModel!!.filesLiveData.value = viewModel!!.selectedFiles
        }
    }

    /**
     * Registration in onStart pairs with unregistration in onStop, so events arrive only while the
     * fragment is started and it is never registered twice.
     */
    final override fun onStart() {
        super.onStart()
        if (isAdded) {
            EventBus.getDefault().register(this)
        }
    }

    final override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    final override fun moveFiles(list: List<String>, isMove: Boolean) {
        TODO("Not yet implemented")
    }

    /**
     * Stores the target, stops any running load and shows the overlay with the requested count.
     * Only paths that match a safe item's pathInSafe are restored, each as a Restore from its safe
     * path to its real folder; e.g. with three paths and two matches, the text says 3 but two are
     * restored.
     */
    fun moveListToRecover(list: List<String>) {
        viewModel!!.moveTarget = MoveTo("", list, true, false, false, 0)
        viewModel!!.loadJob?.cancel()
        (requireActivity() as BaseStorageActivity).binding.loadingMove.root.show()
        (requireActivity() as BaseStorageActivity).binding.loadingMove.tvSizeCopy.text =
            getString(R.string.recovering_s_files).format(list.size.toString())
        val listFiles =
            viewModel!!.safeItems.map { it as SafeFolderRoom }.filter {
                list.contains(it.pathInSafe)
            }
                .map {
                    Restore(File(it.pathInSafe), File(it.folderPathReal))
                }
        viewModel!!.restore(requireActivity(), listFiles, false)

    }

    /**
     * The picker opens at moveTo.storagePath in the explorer category; the result goes to
     * handleSafeFolderResult.
     */
    fun moveToPrivate(moveTo: MoveTo) {
        viewModel!!.moveTarget = moveTo
        BaseStorageActivity.launchMoveTo(requireContext(), safeFolderLauncher, moveTo.storagePath, CategoryEnum.EXPLORER)
    }


    /**
     * Stops any running load and fills the format with the target's path count and the name, e.g.
     * three paths into Docs give "3" and "Docs".
     */
    private fun showProgressText(resourceText: Int, name: String) {
        viewModel!!.loadJob?.cancel()
        (requireActivity() as BaseStorageActivity).binding.loadingMove.root.show()
        (requireActivity() as BaseStorageActivity).binding.loadingMove.tvSizeCopy.text =
            getString(resourceText).format(viewModel!!.moveTarget?.listPath?.size.toString(), name)
    }

    /**
     * Single-row form of the toolbar's move_out_of_safe_folder.
     */
    final override fun moveOutOfSafeFolder(item: FileCategory) {
        moveListToRecover(listOf(item.file.path))
    }

    /**
     * No-op by default; it runs before the empty view is attached.
     */
    open fun bindImageEmpty(enmptyBinding: ImageEmptyBinding) {}


    /**
     * A null list means the current selection (the toolbar case); a given list is used as is (the
     * row case). It stops loading, shows the overlay with the count, starts the trash move and
     * ends selection mode.
     */
    fun moveListToTrash(list: List<String>? = null) {
        val moveTo = MoveTo("", list ?: viewModel!!.selectedItems.map {
            it.file.path
        }, true, false, true, 0)
        viewModel!!.moveTarget = moveTo
        viewModel!!.loadJob?.cancel()
        (requireActivity() as BaseStorageActivity).binding.loadingMove.root.show()
        (requireActivity() as BaseStorageActivity).binding.loadingMove.tvSizeCopy.text =
            getString(R.string.moving_s_files_to_trash).format(moveTo.listPath.size.toString())
        viewModel!!.moveToTrash(requireActivity(), moveTo)
        viewModel!!.selectionEnabled.value = false
    }

    /**
     * Row form of file_info, for any path rather than the first selected item.
     */
    final override fun showFileInfo(path: String) {
        FileInfoDialog(requireContext(), path, File(path)).show()
    }

    /**
     * Same chooser as the toolbar's open_with, for a single path.
     */
    final override fun openWith(path: String) {
        with(FileUtils) { requireContext().openWithChooser(path) }
    }

    /**
     * Unlike the toolbar share, this passes the share_file title.
     */
    final override fun share(path: String) {
        val list = listOf(File(path))
        ShareUtils.shareFiles(
            requireContext(),
            getString(R.string.share_file),
            list
        )
    }

    companion object {
        const val TAG_UNUSED_PLACEHOLDER = 0
        /**
         * Lets code outside the class send a MenuItem through the private toolbar handler and get
         * its handled flag.
         */
        fun onStorageMenuItemClick(fragment: BaseStorageFragment<*, *>, item: MenuItem) = fragment.onToolbarItemClick(item)
    }



}
