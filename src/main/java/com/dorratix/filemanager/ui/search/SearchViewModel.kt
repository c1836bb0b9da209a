/*
 * Keeps a list of the device's non-directory files, loaded on IO at construction or by
 * loadAllFile, and filters it by keyword and chosen categories into searchResults. Each search
 * cancels the one before it and checks for cancellation before posting, so only the latest query's
 * results reach observers. A file is kept if it fits any of the selectedCategories. downloadPaths,
 * built from the storage volumes, serves the DOWNLOAD case. Most other members alias or forward to
 * inherited CategoryViewModel state and routines, such as selection, the sort page, favorites and
 * screen preferences.
 */
package com.dorratix.filemanager.ui.search

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.dorratix.filemanager.enums.CategoryEnum
import com.dorratix.filemanager.repository.CategoryRepository
import com.dorratix.filemanager.ui.home.category.CategoryViewModel
import com.dorratix.filemanager.utils.file.StorageVolumes
import app.util.filetype.FileExtensionUtils
import file.util.FileUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import app.filemanager.data.FileCategory
import java.io.File
import android.content.Context
import app.filemanager.data.FavoriteRoom
import com.dorratix.filemanager.model.MoveTo
import kotlinx.coroutines.Job
import java.util.Calendar
import java.util.Locale

class SearchViewModel constructor(repository: CategoryRepository) :
    CategoryViewModel(repository) {
    /**
     * Replaced with a new list on each load rather than changed in place, so a running search
     * keeps iterating the list it started with.
     */
    var files = ArrayList<FileCategory>()
    var searchResults = MutableLiveData<List<FileCategory>>()
    val keyword = MutableLiveData<String>()
    val selectedCategories = ArrayList<CategoryEnum>()
    /**
     * One entry per storage volume: the volume path plus "/Download/". For example, a volume at
     * /storage/emulated/0 gives /storage/emulated/0/Download/.
     */
    val downloadPaths = ArrayList<String>()
    /**
     * Holds only the latest search's coroutine; search cancels it before starting another.
     */
    private var searchJob: Job? = null

    init {
        // Rebuilds downloadPaths on IO; clearing first keeps entries from being listed twice.
        job = viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
            downloadPaths.clear()
            StorageVolumes.getVolumes()
                .forEach {
                    downloadPaths.add("${it.file.path}/Download/")
                }

        }
        // Loads the device's files, drops directories, then reruns search with the current
        // keyword, or with an empty one if none was set yet.
        job = viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
            val allFileInDevice = repository.getAllFileInDevice()
            files = ArrayList(allFileInDevice.filter { !it.file.isDirectory })
            search(keyword.value.orEmpty())
        }
    }

    companion object {
        /**
         * Decides whether one file belongs to one category. The view model is passed only for its
         * downloadPaths. lastModifier is the file's modification time in epoch milliseconds and is
         * used only by THIS_WEEK.
         */
        @JvmStatic
        fun matchesCategory(
            searchViewModel: SearchViewModel,
            filePath: String,
            category: CategoryEnum,
            lastModifier: Long
        ): Boolean {
            // Categories without a case here accept every file, so choosing one keeps every
            // keyword match.
            return when (category) {
                CategoryEnum.IMAGE -> FileExtensionUtils.isImageFile(filePath)
                CategoryEnum.VIDEO -> FileExtensionUtils.isVideoFile(filePath)
                CategoryEnum.AUDIO -> FileExtensionUtils.isAudioFile(filePath)
                CategoryEnum.DOCUMENT -> FileExtensionUtils.isDocumentFile(filePath)
                // Whole mebibytes by integer division must exceed 25. A 26,214,400-byte file gives
                // 25 and fails; 27,262,976 bytes gives 26 and passes.
                CategoryEnum.LARGE_FILES -> (File(filePath).length() / 1024 / 1024 > 25)
                CategoryEnum.COMPRESS -> FileExtensionUtils.isArchiveFile(filePath)
                CategoryEnum.APK -> FileExtensionUtils.isApkFile(filePath)
                // Any volume id other than "storage/emulated" counts as SD card storage.
                CategoryEnum.SD_CARD -> (FileUtils.getVolumeId(filePath) != "storage/emulated")
                CategoryEnum.THIS_WEEK -> {
                    val today = Calendar.getInstance()
                    // The week starts on Monday whatever the locale, from midnight.
                    today.firstDayOfWeek = Calendar.MONDAY
                    today.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY) // Set to Monday of current week
                    today.set(Calendar.HOUR_OF_DAY, 0)
                    today.set(Calendar.MINUTE, 0)
                    today.set(Calendar.SECOND, 0)
                    today.set(Calendar.MILLISECOND, 0)
                    // Compare lastModifier with that Monday time in milliseconds
                    lastModifier > today.timeInMillis
                }

                CategoryEnum.DOWNLOAD -> {
                    // True when any download folder path occurs anywhere in the file path.
                    // return@forEach only moves on to the next entry, which leaves the answer
                    // unchanged.
                    var isContain = false
                    searchViewModel.downloadPaths.forEach {
                        if (filePath.contains(it)) {
                            isContain = true
                            return@forEach
                        }
                    }
                    isContain
                }

                else -> true
            }
        }
    }

    /**
     * False until a search has posted results; otherwise it compares only the two counts.
     */
    override fun isAllSelected(): Boolean {
        return searchResults.value != null && searchResults.value!!.size == selectedItems.size
    }

    fun search(keySearch: String) {
        // Cancelling the previous search lets its ensureActive checks stop it from posting stale
        // results over this one's.
        searchJob?.cancel()
        job = viewModelScope.launch(Dispatchers.Default + exceptionHandler) {

            // postValue is used because this coroutine runs off the main thread.
            keyword.postValue(keySearch)
            val resultAll = ArrayList<FileCategory>()

            // With no categories chosen, an empty keyword shows nothing rather than every file.
            if (selectedCategories.isEmpty()) {
                if (keySearch.isNotEmpty()) {
                    val result = ArrayList<FileCategory>()
                    files.forEach {
                        // Case-insensitive substring match; Locale.ROOT keeps the result
                        // independent of the device language.
                        if (it.file.name.lowercase(Locale.ROOT)
                                .contains(keySearch.lowercase(Locale.ROOT))
                        ) {
                            result.add(it)
                        }
                    }
                    ensureActive()
                    searchResults.postValue(result.toList())
                } else {
                    ensureActive()
                    searchResults.postValue(arrayListOf())
                }
            } else {
                // Each category is matched on its own and the hits are appended, so a file passes
                // if it fits any chosen category, not all of them.
                selectedCategories.forEach {
                    val result = ArrayList<FileCategory>()
                    if (keySearch.isNotEmpty()) {
                        files.forEach { fileCategory ->
                            if (fileCategory.file.name.lowercase(Locale.ROOT)
                                    .contains(keySearch.lowercase(Locale.ROOT)) && matchesCategory(
                                    this@SearchViewModel,
                                    fileCategory.file.path,
                                    it,
                                    fileCategory.file.lastModified()
                                )
                            ) {
                                result.add(fileCategory)
                            }
                        }
                    } else {
                        // Without a keyword, every file in the category is listed.
                        files.forEach { fileCategory ->
                            if (matchesCategory(
                                    this@SearchViewModel,
                                    fileCategory.file.path,
                                    it,
                                    fileCategory.file.lastModified()
                                )
                            ) {
                                result.add(fileCategory)
                            }
                        }
                    }
                    resultAll.addAll(result)
                }
                ensureActive()
                // A file that fits two categories is added twice. toSet keeps one copy by
                // equality, in first-seen order, so a photo in both IMAGE and THIS_WEEK appears
                // once.
                searchResults.postValue(resultAll.toSet().toList())
            }
            // Hides the progress the chips show while a search runs.
            isLoading.postValue(false)
        }.also { searchJob = it }

    }



    // What the search screen reads: the results live under searchResults, the chips under
    // selectedCategories.
    val listFileResult get() = searchResults
    /**
     * The same LiveData object as searchResults at construction, exposed as a plain Java field.
     */
    @JvmField
    val resultFiles = searchResults
    val listCategory get() = selectedCategories
    // Selection mode and the selection are the list screens' own: selectionEnabled, selectionLiveData.
    val isSelectMode get() = selectionEnabled
    val isCancel = MutableLiveData<Boolean>()
    val isLoading = MutableLiveData<Boolean>()
    val viewTypeChanged = MutableLiveData<Any>()
    val selectedChanged get() = selectionLiveData
    val showLargeFile = MutableLiveData<Any>()
    val showApk = MutableLiveData<Any>()
    @JvmField
    var moveTo: MoveTo? = null
    var moveJob: Job? = null
    @JvmField
    var pendingJob: Job? = null
    // The sort type is the page the results observer sorts by
    var sortType: Int
        get() = page
        set(value) { page = value }

    /**
     * setupSort and currentSortType only write and read the inherited page through sortType.
     */
    fun setupSort(sort: Int) {
        sortType = sort
    }

    fun currentSortType(): Int = sortType

    fun setScreenPreference(screen: String, viewType: Int) {
        saveScreenPreference(viewType, screen)
        // Set with value, not postValue, so callers must be on the main thread, as LiveData
        // requires.
        viewTypeChanged.value = viewType
    }

    /**
     * Same reload as the init block; it then searches again with the keyword already entered.
     */
    fun loadAllFile() {
        job = viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
            val allFileInDevice = repository.getAllFileInDevice()
            files = ArrayList(allFileInDevice.filter { !it.file.isDirectory })
            search(keyword.value.orEmpty())
        }
    }

    /**
     * The favorite methods hand straight to inherited routines and pass onFinish through
     * unchanged.
     */
    fun loadFavorite(onFinish: (() -> Unit)?) {
        loadListFileFavorite(onFinish)
    }

    fun addFavorites(list: List<FavoriteRoom>, onFinish: (() -> Unit)?) {
        insertListFavoriteToRoom(list, onFinish)
    }

    fun removeFavorite(favoriteRoom: FavoriteRoom, onFinish: (() -> Unit)?) {
        removeFromFavorite(favoriteRoom, onFinish)
    }

    /**
     * Passes its arguments on to moveTo; onChosen receives the resulting MoveTo.
     */
    fun prepareMoveTo(context: Context, isInternal: Boolean, path: String, onChosen: (MoveTo) -> Unit) {
        moveTo(context, isInternal, path, onChosen)
    }

    fun backUpDrive(context: Context, path: String) {
        // Wraps the one path as a single-element File list for the backup call.
        share.ShareUtils.backUpToDrive(context, listOf(File(path)))
    }
}
