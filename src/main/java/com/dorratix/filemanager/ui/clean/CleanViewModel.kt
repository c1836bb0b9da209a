/*
 * Gathers cleanup candidates (unused apps, files in each volume's Download folder, duplicate
 * groups and files over 25 MB) plus storage summaries on IO coroutines, and posts each list to its
 * own LiveData. Every candidate loader also builds a CleanSelect of paths or package names, a
 * formatted total size and a count, and passes it to mergeResult. mergeResult keeps at most one
 * entry per CleanSelectEnum in cleanSelects and posts a copy to resultLiveData. cleanSelect
 * decides which file list getCurrentLiveData returns, so setCleanSelect has to run before that
 * lookup matters. toggleSelect keeps a separate list of chosen apps.
 */
package com.dorratix.filemanager.ui.clean

import android.provider.MediaStore
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.filemanager.data.CleanSelect
import app.filemanager.data.FileCategory
import app.filemanager.data.MyApplicationInfo
import com.dorratix.filemanager.App
import com.dorratix.filemanager.base.viewmodel.BaseStorageViewModel
import com.dorratix.filemanager.enums.CategoryEnum
import com.dorratix.filemanager.model.StorageHome
import com.dorratix.filemanager.enums.CleanSelectEnum
import com.dorratix.filemanager.repository.CategoryRepository
import com.dorratix.filemanager.repository.getListStorageHome
import com.dorratix.filemanager.repository.getStorageClean
import com.dorratix.filemanager.repository.loadFilesFromDir
import com.dorratix.filemanager.utils.AppUtils
import com.dorratix.filemanager.utils.file.MediaStoreUtils
import com.dorratix.filemanager.utils.file.StorageVolumes
import file.util.FileUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File
import duplicate.DuplicateGroup

class CleanViewModel(repository: CategoryRepository) : BaseStorageViewModel(repository) {
    val unusedAppsLiveData = MutableLiveData<List<MyApplicationInfo>>()
    /**
     * Starts as DUPLICATE, which getCurrentLiveData maps to largeFilesLiveData through its else
     * branch.
     */
    private var cleanSelect = CleanSelectEnum.DUPLICATE
    val storageLiveData = MutableLiveData<List<Any>>()
    val largeFilesLiveData = MutableLiveData<List<FileCategory>>()
    val downloadFilesLiveData = MutableLiveData<List<FileCategory>>()

    /**
     * Only DOWNLOAD_FILES gives downloadFilesLiveData; every other value, including UNUSED_APP and
     * the default DUPLICATE, gives largeFilesLiveData.
     */
    fun getCurrentLiveData(): MutableLiveData<List<FileCategory>> {
        return when (cleanSelect) {
            CleanSelectEnum.LARGE_FILES -> largeFilesLiveData
            CleanSelectEnum.DOWNLOAD_FILES -> downloadFilesLiveData
            CleanSelectEnum.UNUSED_APP -> largeFilesLiveData
            else -> largeFilesLiveData
        }
    }

    fun loadUnusedApps() {
        viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
            val data = repository.getAppUnUsed()
            unusedAppsLiveData.postValue(data)
            // The summary lists package names and counts apps. Its size is the sum of each app's
            // cache size from FileUtils.getAppCacheSize, so App.instance must be non-null here.
            mergeResult(
                this@CleanViewModel,
                CleanSelect(
                    ArrayList(data.map { it.packageName }),
                    CleanSelectEnum.UNUSED_APP,
                    AppUtils.formatFileSize(data.sumOf {
                        FileUtils.getAppCacheSize(
                            App.instance!!,
                            it.packageName
                        )
                    }),
                    data.size.toString()
                )
            )
        }

    }

    fun loadDownloadFiles() {
        viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
            val list = arrayListOf<FileCategory>()
            StorageVolumes.getVolumes().forEach { volume ->
                val downloadDir = File(volume.file.path + "/Download/")
                val data = repository.loadFilesFromDir(downloadDir, arrayListOf())
                // Results from all volumes go into one list in the order the volumes are returned.
                list.addAll(data)
            }
            // A new list is posted, so the loader's working list is not the instance observers
            // receive.
            downloadFilesLiveData.postValue(list.toList())
            mergeResult(
                this@CleanViewModel,
                CleanSelect(
                    ArrayList(list.map { it.file.path }),
                    CleanSelectEnum.DOWNLOAD_FILES,
                    AppUtils.formatFileSize(list.sumOf { it.file.length() }),
                    list.size.toString()
                )
            )
        }
    }

    private val duplicateFilesLiveData = MutableLiveData<List<DuplicateGroup>>()
    fun getDuplicateFilesLiveData(): MutableLiveData<List<DuplicateGroup>> {
        return duplicateFilesLiveData
    }

    fun loadDuplicateFiles() {
        viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
            val duplicateGroups = MediaStoreUtils.getDuplicateFiles(App.instance!!)
            duplicateFilesLiveData.postValue(duplicateGroups)
            // Sums the length of every item in every group. Two groups of three and two files,
            // each 10 MB, give 50 MB in total and a count of 5.
            val total = duplicateGroups.sumOf { group -> group.items.sumOf { it.file.length() } }
            val result = duplicateGroups.flatMap { it.items.map { file -> file.file.path } }
            mergeResult(
                this@CleanViewModel,
                CleanSelect(
                    ArrayList(result), CleanSelectEnum.DUPLICATE, AppUtils.formatFileSize(total),
                    duplicateGroups.sumOf { it.items.size }.toString()
                )
            )
        }
    }

    fun loadLargeFiles() {
        viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
            val context = repository.context
            val list = arrayListOf<FileCategory>()
            try {
                // 26214400 is 25 × 1024 × 1024 bytes, and the filter is a strict greater-than, so
                // a file of exactly that size is left out.
                val contentResolver = context.contentResolver
                // Files larger than 25 MB
                val cursor = contentResolver.query(
                    MediaStore.Files.getContentUri("external"),
                    arrayOf("_data"),
                    "_size > 26214400",
                    null,
                    null
                )
                // If query returns null, columnIndex stays -1 and cursor!! throws. The outer catch
                // logs it, and an empty list is still posted and merged.
                var columnIndex = -1
                if (cursor != null) {
                    columnIndex = cursor.getColumnIndexOrThrow("_data")
                }
                try {
                while (cursor!!.moveToNext()) {
                    val path = cursor.getString(columnIndex)
                    val file = File(path)
                    // MediaStore rows whose file is no longer on disk are skipped, so the count
                    // and total cover only existing files.
                    if (file.exists()) {
                        list.add(FileCategory(CategoryEnum.LARGE_FILES, file))
                    }
                }
                } finally {
                    // Closed whether or not the loop completes.
                    cursor?.close()
                }
            } catch (e: Exception) {
                // After any failure, the files gathered before it are still posted and merged
                // below.
                e.printStackTrace()
            }
            largeFilesLiveData.postValue(list.toList())
            mergeResult(
                this@CleanViewModel,
                CleanSelect(
                    ArrayList(list.map { it.file.path }),
                    CleanSelectEnum.LARGE_FILES,
                    AppUtils.formatFileSize(list.sumOf { it.file.length() }),
                    list.size.toString()
                )
            )
        }
    }

    fun loadStorage() {
        viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
            // The storage loaders only post their data and never call mergeResult, so they add
            // nothing to resultLiveData.
            val data = repository.getStorageClean()
            storageLiveData.postValue(data)
        }
    }
    val storageDetailLiveData = MutableLiveData<List<StorageHome>>()

    fun loadStorageDetail() {
        viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
            repository.getListStorageHome()
                .let { storageDetailLiveData.postValue(it) }
        }
    }

    /**
     * Changes only what getCurrentLiveData returns; it does not reload or filter any list.
     */
    fun setCleanSelect(cleanSelect: CleanSelectEnum) {
        this.cleanSelect = cleanSelect
    }
    fun getCleanSelect(): CleanSelectEnum {
        return cleanSelect
    }

    /**
     * This list is kept apart from cleanSelects and is changed only through toggleSelect.
     */
    val selectedItems2 = ArrayList<MyApplicationInfo>()
    val selectedLiveData = MutableLiveData<List<MyApplicationInfo>>()

    /**
     * An item already present is removed only when isSelected is false; an absent item is added
     * only when isSelected is true (unchecking every row must not select them).
     */
    fun toggleSelect(item: MyApplicationInfo, isSelected: Boolean) {
        if (selectedItems2.contains(item)) {
            if (isSelected.not()) {
                selectedItems2.remove(item)
            }
        } else if (isSelected) {
            selectedItems2.add(item)
        }
        // The same mutable list instance is posted each time, not a copy.
        selectedLiveData.postValue(selectedItems2)
    }


    companion object {
        fun mergeResult(
            cleanViewModel: CleanViewModel, newResult: CleanSelect
        ) = synchronized(cleanViewModel.cleanSelects) {
            // Collects the enum of each stored result to check whether this type is already
            // present.
            if (arrayListOf<CleanSelectEnum>().apply {
                    addAll(cleanViewModel.cleanSelects.map { it.cleanSelectEnum })
                }.contains(newResult.cleanSelectEnum)
            ) {
                cleanViewModel.cleanSelects.forEachIndexed { index, cleanSelect ->
                    if (cleanSelect.cleanSelectEnum == newResult.cleanSelectEnum) {
                        // A result that is already stored is replaced even when the new one is
                        // empty. For example, a later DUPLICATE scan with no hits overwrites the
                        // earlier entry with an empty list.
                        cleanViewModel.cleanSelects[index] = newResult
                    }
                }
            } else {
                // A first result with an empty list is never added, so types with nothing to clean
                // are missing from resultLiveData.
                if (newResult.list.isNotEmpty()) {
                    cleanViewModel.cleanSelects.add(newResult)
                }
            }
            // Loaders finish on several IO threads at once, so the list is changed under its lock
            // and a copy is posted.
            cleanViewModel.resultLiveData.postValue(cleanViewModel.cleanSelects.toList())
        }
    }

    /**
     * Receives a snapshot of cleanSelects after every merge.
     */
    val resultLiveData = MutableLiveData<List<CleanSelect>>()
    private val cleanSelects = arrayListOf<CleanSelect>()


}
