package com.dorratix.filemanager.ui.home.safefolder

import androidx.lifecycle.viewModelScope
import app.filemanager.data.FileCategory
import com.dorratix.filemanager.base.viewmodel.BaseStorageViewModel
import com.dorratix.filemanager.repository.CategoryRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch


@HiltViewModel
class SafeFolderViewModel
@Inject constructor(
    repository: CategoryRepository
) : BaseStorageViewModel(repository) {

    // Kept across fragment view rebuilds so the last opened folder can be reopened.
    var currentPath: String? = null
    var isLockPreview: Boolean = false
    // Every file the safe folder holds, as last loaded: the base's whole listing, which "select all"
    // and the all-selected check read
    val allFiles: ArrayList<FileCategory> get() = selectedFiles
    // Sort type chosen in the sort dialog; 1 (newest first) until one is saved
    var sortType = 1

    init {
        // Loads once when the model is created. Later reloads are started by the fragment.
        job = viewModelScope.launch(Dispatchers.IO + exceptionHandler) {

            val data =
                repository.getAllSafe()

            allFiles.clear()
            allFiles.addAll(data)

            filesLiveData.postValue(allFiles)
        }
    }
}
