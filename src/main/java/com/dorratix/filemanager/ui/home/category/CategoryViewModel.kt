/*
 * Holds the state of a category listing screen and starts its background work on viewModelScope:
 * group loads, copy, move, extract, restore, and favorite, bin and safe-folder row writes. Most
 * long operations build a task object with this view model and run its execute(). Results reach
 * the UI through the MutableLiveData fields. Plain lists such as selectedItems, favorites and
 * binGroups are shared and changed in place. Construction starts the favorites load and the
 * safe-folder load at once. Copy, move and restore reset copyCount to 0 before handing the task a
 * counter.
 */
package com.dorratix.filemanager.ui.home.category

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.core.content.edit
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.dorratix.filemanager.App
import com.dorratix.filemanager.enums.CategoryEnum
import com.dorratix.filemanager.model.MoveTo
import com.dorratix.filemanager.repository.CategoryRepository
import com.dorratix.filemanager.utils.file.MediaStoreUtils
import app.filemanager.data.BinRoom
import app.filemanager.data.CategoryGroup
import app.filemanager.data.FavoriteRoom
import app.filemanager.data.FileCategory
import app.filemanager.data.SafeFolderRoom
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import category.CategoryReloadTask
import app.viewmodel.JobViewModel
import java.util.ArrayList
import java.io.File
import kotlin.jvm.internal.Ref
import app.filemanager.data.Restore

open class CategoryViewModel(val repository: CategoryRepository) : JobViewModel() {
    @JvmField
    var category: CategoryEnum? = null
    /**
     * Besides sort order, isAllSelected uses this as the index of the shown tab in binGroups. A
     * value at or past binGroups.size makes that check false.
     */
    var sortOrder = 0
    var items: List<CategoryGroup> = ArrayList()
    var itemsLiveData: MutableLiveData<ArrayList<CategoryGroup>> = MutableLiveData()
    var binGroups: ArrayList<CategoryGroup> = ArrayList()
    /**
     * Set to the selectedItems list itself, not a copy, after each change, so observers hold the
     * live list.
     */
    var selectionLiveData: MutableLiveData<ArrayList<FileCategory>> = MutableLiveData()
    @JvmField
    var selectedItems: ArrayList<FileCategory> = ArrayList()
    @JvmField
    var selectionEnabled: MutableLiveData<Boolean> = MutableLiveData(false)
    var page: Int = 1
    var spanCount: Int = 3
    var copyCount: MutableLiveData<Int> = MutableLiveData()
    var failedCount: MutableLiveData<Int> = MutableLiveData()
    var progressLiveData: MutableLiveData<Int> = MutableLiveData()
    /**
     * Favorite rows from which addSelection and toggleSelection build a path set. While it is
     * empty, any non-empty selection makes favoriteCategory false.
     */
    var favorites: ArrayList<FavoriteRoom> = ArrayList()
    val removeResult: MutableLiveData<Any> = MutableLiveData()
    var deleteResult: MutableLiveData<Any> = MutableLiveData()
    var safeItems: ArrayList<Any> = ArrayList()
    var loadResult: MutableLiveData<Any> = MutableLiveData()
    val trashResult: MutableLiveData<Any> = MutableLiveData()
    var favoritesLiveData: MutableLiveData<Any?> = MutableLiveData()
    @JvmField
    var moveResult: MutableLiveData<Any> = MutableLiveData()
    @JvmField
    var moveTarget: MoveTo? = null
    val favoriteItems = MutableLiveData<List<Any>?>()
    var extractPath = ""
    /**
     * True only when every selected file's path is a favorite. An empty selection gives true,
     * since all() on an empty list returns true.
     */
    var favoriteCategory = false
    var currentJob: Job? = null
    var isFavoriteDialogDisabled = false
    /**
     * Latest group-load coroutine. Each loadGroup call replaces it without cancelling the one
     * before.
     */
    var loadJob: Job? = null

    /**
     * loadListFileFavorite assigns job itself, then the next line reassigns it. Afterwards job
     * refers only to the safe-room load, while both loads run.
     */
    init {
        loadListFileFavorite()
        job = viewModelScope.launch(exceptionHandler) {
            loadListFileSafeRoom()
        }
    }

    /**
     * Each loadGroup method runs on viewModelScope's main dispatcher, since no other dispatcher is
     * passed, and keeps its Job in loadJob.
     */
    fun loadGroupImage() {
        loadJob = viewModelScope.launch(exceptionHandler) { loadGroupImageData() }
    }

    fun loadGroupVideo() {
        loadJob = viewModelScope.launch(exceptionHandler) { loadGroupVideoData() }
    }

    fun loadGroupFileRecent() {
        loadJob = viewModelScope.launch(exceptionHandler) { loadGroupFileRecentData() }
    }

    fun loadGroupAudio() {
        loadJob = viewModelScope.launch(exceptionHandler) { LoadGroupAudioTask(this@CategoryViewModel).execute() }
    }

    fun loadGroupDocument() {
        loadJob = viewModelScope.launch(exceptionHandler) { LoadGroupDocumentTask(this@CategoryViewModel).execute() }
    }

    fun loadGroupCompress() {
        loadJob = viewModelScope.launch(exceptionHandler) { LoadGroupCompressTask(this@CategoryViewModel).execute() }
    }

    fun loadGroupDownload() {
        loadJob = viewModelScope.launch(exceptionHandler) { LoadGroupDownloadTask(this@CategoryViewModel).execute() }
    }
    fun reload(reload: () -> Unit) {
        // The Handler is bound to the main looper, so the reload task runs on the main thread
        // wherever reload is called from.
        MediaStoreUtils.cancelState = 1
        // Raise the cancel flag, then run the reload task after 200 ms
        Handler(Looper.getMainLooper()).postDelayed(CategoryReloadTask(this, reload), 200)
    }

    fun copyAndMove(context: Context, moveTo: MoveTo, pathTo: String) {
        // The one-element array is a counter passed by reference to the task. copyCount is set
        // through value, so this must be called on the main thread, before the IO coroutine
        // starts.
        var ref = IntArray(1) { 0 }
        copyCount.value = ref[0]
        job = viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
            CopyAndMoveTask(context, moveTo, pathTo, this@CategoryViewModel, ref).execute()
        }
    }

    // A renamed hidden file keeps its safe-folder row: the row (and safeItems' entry) moves to the
    // new path, then done runs
    fun renameSafe(safe: SafeFolderRoom, newPath: String, done: () -> Unit) {
        viewModelScope.launch(exceptionHandler) {
            // The delete key is built from the old fields before pathInSafe is overwritten below.
            // Swapping the two steps would delete by the new path and leave the old row.
            repository.deleteSafeList(listOf(SafeFolderRoom(safe.folderPathReal, safe.pathInSafe, safe.isSdCard)))
            safe.pathInSafe = newPath
            repository.insertSafe(safe)
            done()
        }
    }

    fun deleteSafeRoom(path: String) {
        viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
            repository.deleteSafe(path)
        }
    }
    fun deleteBinRoom(path: String) {
        viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
            repository.deleteBin(path)
        }
    }

    open fun isAllSelected(): Boolean {
        // Compares counts, not items: true when the selection size equals the shown tab's file
        // count. An empty binGroups gives false.
        return binGroups.size > sortOrder && binGroups[sortOrder].fileList.size == selectedItems.size
    }
    /**
     * Shows the move-to dialog for the single file at pathTo. The chosen MoveTo reaches type only
     * when type is not null.
     */
    fun moveTo(context: Context, isInternal: Boolean, pathTo: String, type: ((MoveTo) -> Unit)?) {
        MediaStoreUtils.showMoveToDialog(context, listOf(File(pathTo)), isInternal) {
            type?.invoke(it)
        }
    }

    fun clearDataSafe() {
        viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
            repository.clearDataSafe()
        }
    }

    fun moveToList(context: Context, isInternal: Boolean, type: ((MoveTo) -> Unit)?) {
        MediaStoreUtils.showMoveToDialog(context, selectedItems.map { it.file }, isInternal) {
            type?.invoke(it)
        }
    }

    fun extractFile(context: Context, path: String) {
        this.extractPath = path
        viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
            ExtractFileTask(path, context, this@CategoryViewModel).execute()
        }
    }

    fun saveScreenPreference(spanCount: Int, screen: String) {
        // Span counts are stored per screen key in a private preferences file. App.instance!!
        // throws if the application instance is null, and reads fall back to 1 when nothing is
        // saved.
        val sharedPreferences = App.instance!!.getSharedPreferences("com.example.filemanager", Context.MODE_PRIVATE)
        sharedPreferences.edit { putInt(screen, spanCount) }
    }

    fun clearSelection() {
        selectedItems.clear()
        selectionLiveData.value = selectedItems
    }

    fun getScreenPreference(screen: String): Int {
        val sharedPreferences = App.instance!!.getSharedPreferences("com.example.filemanager", Context.MODE_PRIVATE)
        return sharedPreferences.getInt(screen,1)
    }
    fun addSelection(list: List<FileCategory>) {
        // Items already selected, by equals, are skipped: selected [a] plus list [a, b] gives [a,
        // b]. Duplicates inside list are all added, since the filter runs before addAll.
        selectedItems.addAll(list.filter { !selectedItems.contains(it) })
        favoriteCategory = true
        var listHash = favorites.map { it.path } .toHashSet()
        favoriteCategory = selectedItems.all { listHash.contains(it.file.path) }
        selectionLiveData.value = selectedItems
    }
    fun removeSelected(list: List<FileCategory>) {
        // Removes the first equal entry for each item. favoriteCategory is not recomputed here.
        for (item in list) {
            if (selectedItems.contains(item)) {
                selectedItems.remove(item)
            }
        }
        selectionLiveData.value = selectedItems
    }
    fun toggleSelection(item: FileCategory) {
        // Example: with [a] selected, toggling a gives [] and favoriteCategory true. Toggling b
        // then gives [b], which is true only if b's path is a favorite.
        if (selectedItems.contains(item)) {
            selectedItems.remove(item)
        } else {
            selectedItems.add(item)
        }
        favoriteCategory = true
        val listHash = favorites.map { it.path }.toHashSet()
        favoriteCategory = selectedItems.all { listHash.contains(it.file.path) }
        selectionLiveData.value = selectedItems
    }
    fun insertListFavoriteToRoom(list: List<FavoriteRoom>, onFinish: (() -> Unit)?) {
        viewModelScope.launch {
            InsertListFavoriteTask(this@CategoryViewModel, list, onFinish).execute()
        }
    }
    fun removeListFavoriteToRoom(roomList: List<FavoriteRoom>, onFinish: (() -> Unit)?) {
        viewModelScope.launch {
            removeListFavoriteToRoomData(roomList, onFinish)
        }
    }

    fun loadListFileFavorite(onFinish: (() -> Unit)? = null) {
        job = viewModelScope.launch(exceptionHandler) {
            loadListFileFavoriteData(onFinish)
        }
    }

    fun insertFavoriteToRoom(favoriteRoom: FavoriteRoom) {
        viewModelScope.launch {
            InsertFavoriteTask(this@CategoryViewModel, favoriteRoom).execute()
        }
    }

    fun insertBin(binRoom: BinRoom) {
        viewModelScope.launch {
            InsertBinTask(this@CategoryViewModel, binRoom).execute()
        }
    }

    fun insertSafe(safeFolderRoom: SafeFolderRoom) {
        viewModelScope.launch {
            InsertSafeTask(this@CategoryViewModel, safeFolderRoom).execute()
        }
    }

    fun removeFromFavorite(favoriteRoom: FavoriteRoom, onFinish: (() -> Unit)?) {
        viewModelScope.launch(exceptionHandler) {
            removeFromFavoriteData(favoriteRoom, onFinish)
        }
    }
    fun removeListFromFavorite(roomList: List<FavoriteRoom>) {
        viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
            removeListFromFavoriteData(roomList)
        }
    }

    fun restore(activity: FragmentActivity, list: List<Restore>, isRestoreTo: Boolean) {
        // Ref.IntRef plays the same role as the IntArray in copyAndMove: a mutable counter
        // starting at 0, shared with the restore work.
        var ref = Ref.IntRef()
        copyCount.value = ref.element
        job = viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
            restoreCategoryFiles(activity, list, this@CategoryViewModel, ref, isRestoreTo)
        }
    }

    fun moveToTrash(context: Context, moveTo: MoveTo) {
        viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
            // Moves into App.binFolderPath with a fresh counter of its own. Unlike copyAndMove,
            // this does not reset copyCount.
            CopyAndMoveTask(context, moveTo, App.binFolderPath, this@CategoryViewModel, IntArray(1)).execute()
        }
    }
}
