/*
 * Loads recent files and storage entries through the repository on the IO dispatcher and publishes
 * each list into its own LiveData with postValue, because the writes happen off the main thread.
 * Recent files load as soon as the model is built, while storage entries load only when
 * loadStorage is called.
 */
package com.dorratix.filemanager.ui.home

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.filemanager.data.Recent
import com.dorratix.filemanager.model.StorageHome
import com.dorratix.filemanager.repository.CategoryRepository
import com.dorratix.filemanager.repository.getStorageHome
import com.dorratix.filemanager.ui.home.category.CategoryViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class HomeViewModel(val appManagerRepository: CategoryRepository) : CategoryViewModel(appManagerRepository) {
    lateinit var recentFiles: MutableLiveData<List<Recent>>
    lateinit var storageFiles: MutableLiveData<List<StorageHome>>

    init {
        // Both LiveData objects must exist before loadFileRecent runs, because its coroutine posts
        // into recentFiles.
        recentFiles = MutableLiveData()
        storageFiles = MutableLiveData()
        loadFileRecent()
    }

    fun loadFileRecent() {
        // Each load overwrites the inherited job field, so it holds only the most recently
        // launched coroutine; failures are routed to the inherited exceptionHandler.
        job = viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
            val list = appManagerRepository.getListFileRecent()
            recentFiles.postValue(list)
        }
    }

    fun loadStorage() {
        job = viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
            val list = appManagerRepository.getStorageHome()
            storageFiles.postValue(list)
        }
    }

    val recentFilesInternal: MutableLiveData<List<Recent>>
        get() = recentFiles

    val storageFilesInternal: MutableLiveData<List<StorageHome>>
        get() = storageFiles
}
