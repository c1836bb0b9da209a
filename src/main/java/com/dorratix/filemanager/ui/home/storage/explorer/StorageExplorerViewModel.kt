package com.dorratix.filemanager.ui.home.storage.explorer

import androidx.lifecycle.viewModelScope
import app.filemanager.data.FileCategory
import com.dorratix.filemanager.base.viewmodel.BaseStorageViewModel
import com.dorratix.filemanager.repository.CategoryRepository
import com.dorratix.filemanager.repository.GetListFileSuspend
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File

/**
 * Lists one folder for the explorer: path is the folder shown, pathStorage the volume root the
 * explorer was opened at. selectedFiles holds the whole listing, which filesLiveData carries.
 */
class StorageExplorerViewModel(repository: CategoryRepository) : BaseStorageViewModel(repository) {
    var path = ""
    var pathStorage = ""
    var sortType = 1

    /**
     * Folders first, then files, each in listing order; the fragment sorts them by sortType.
     */
    fun loadListFile() {
        loadJob?.cancel()
        val folder = File(path)
        loadJob = viewModelScope.launch(Dispatchers.IO) {
            val dirs = ArrayList<FileCategory>()
            val files = ArrayList<FileCategory>()
            GetListFileSuspend(folder, dirs, files)()
            val list = ArrayList<FileCategory>(dirs.size + files.size)
            list.addAll(dirs)
            list.addAll(files)
            selectedFiles = list
            filesLiveData.postValue(list)
        }
    }

    fun clearData() {
        loadJob?.cancel()
        selectedItems.clear()
        selectedFiles = ArrayList()
    }

    /**
     * Stops any listing still running and goes back to the volume root before onRoot runs.
     */
    fun popToRoot(onRoot: () -> Unit) {
        loadJob?.cancel()
        path = pathStorage
        onRoot()
    }

    fun getSpanCount(screen: String): Int = getScreenPreference(screen)

    fun saveSpanCount(spanCount: Int, screen: String) {
        saveScreenPreference(spanCount, screen)
    }
}
