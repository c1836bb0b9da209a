package com.dorratix.filemanager.ui.home

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.dorratix.filemanager.repository.CategoryRepository
import com.dorratix.filemanager.ui.home.category.CategoryViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class HomeViewModel(val appManagerRepository: CategoryRepository) : CategoryViewModel(appManagerRepository) {
    private lateinit var recentFiles: MutableLiveData<List<Any>?>
    private lateinit var storageFiles: MutableLiveData<List<Any>?>

    init {
        loadFileRecent()
        recentFiles = MutableLiveData()
        storageFiles = MutableLiveData()
    }

    /**
     * Loads on the IO dispatcher and publishes with postValue, because setValue may only be called
     * on the main thread. Failures go to exceptionHandler, and each call replaces job.
     */
    fun loadFileRecent() {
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

    /**
     * Hands out the mutable holder itself, so callers can both observe it and post to it.
     */
    val recentFilesInternal: MutableLiveData<List<Any>?>
        get() = recentFiles

    val storageFilesInternal: MutableLiveData<List<Any>?>
        get() = storageFiles
}
