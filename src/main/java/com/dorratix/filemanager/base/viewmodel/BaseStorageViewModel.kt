/*
 * Extends the category view model with file selection, removal of safe-room entries and loading of
 * favorites. Both database operations run as coroutines on the IO dispatcher in viewModelScope,
 * with failures routed to exceptionHandler.
 */
package com.dorratix.filemanager.base.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.filemanager.data.FavoriteRoom
import app.filemanager.data.FileCategory
import com.dorratix.filemanager.repository.CategoryRepository
import com.dorratix.filemanager.ui.home.category.CategoryViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.ArrayList

open class BaseStorageViewModel(
    val repository2: CategoryRepository
) : CategoryViewModel(repository2) {

    var filesLiveData = MutableLiveData<Any>()
    var selectedFiles = ArrayList<FileCategory>()

    /**
     * Fire-and-forget: entries are removed one by one by file path, and the caller does not wait
     * for completion.
     */
    fun deleteListInSafeRoom(deletedItems: ArrayList<FileCategory>) {
        viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
            deletedItems.forEach { repository2.deleteSafe(it.file.path) }
        }
    }


    fun loadListFileFavoriteRoom() {
        // The launched job is kept in job, and favorites is replaced with a fresh list before
        // being published.
        job = viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
            val localResponse = repository2.getAllFavoriteRoom()
            favorites = ArrayList<FavoriteRoom>()
            favorites.addAll(localResponse)
            favoriteItems.value = favorites
        }
    }

    /**
     * Compares only the counts: three selectedFiles against three selectedItems gives true even if
     * the contents differ.
     */
    final override fun isAllSelected(): Boolean {
        return selectedFiles.size == selectedItems.size
    }

}
