package com.dorratix.filemanager.ui.home.favorite

import androidx.lifecycle.viewModelScope
import com.dorratix.filemanager.base.viewmodel.BaseStorageViewModel
import com.dorratix.filemanager.repository.CategoryRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The favorites load once when the model is created.
 */
class FavoriteViewModel(val favoriteRepository: CategoryRepository) : BaseStorageViewModel(favoriteRepository) {
    init {
        loadListFileInFavorite()
    }

    fun loadListFileInFavorite() {
        // The favorite rows too: rename, trash and delete look a path up in them to drop or move it
        loadListFileFavorite()
        job = viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
            val ds = favoriteRepository.getAllFavorite()
            // The list is refilled in place, so observers receive the same instance on every
            // reload.
            selectedFiles.clear()
            selectedFiles.addAll(ds)
            filesLiveData.postValue(selectedFiles)
        }
    }
}
