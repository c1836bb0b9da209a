/*
 * Holds the file-group list for a file-picking screen. Construction starts an IO coroutine that
 * fetches groups from the repository, refills fileGroups and posts that list to groupsLiveData.
 * The selection, loading, empty and view-mode fields only hold starting values; no method in this
 * class changes them.
 */
package com.dorratix.filemanager.ui.selectfile

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.filemanager.data.CategoryGroup
import app.filemanager.data.FileCategory
import app.viewmodel.JobViewModel
import com.dorratix.filemanager.App
import com.dorratix.filemanager.repository.CategoryRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Loads the file groups once per instance; errors go to exceptionHandler, and the job is kept in job.
 */
class SelectFileViewModel(
    val repository: CategoryRepository
) : JobViewModel() {
    var groupsLiveData = MutableLiveData<List<CategoryGroup>>()
    var fileGroups = ArrayList<CategoryGroup>()
    var selectionLiveData = MutableLiveData<List<FileCategory>>()
    var selectedItems = ArrayList<FileCategory>()
    var loadingLiveData = MutableLiveData<Boolean?>(false)
    var viewMode = 1
    @JvmField var emptyLiveData = MutableLiveData<Int>()

    init {
        loadAllFileGroupType()
    }

    fun loadAllFileGroupType() {
        job = viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
            val groups = repository.getAllFileGroupType()
            // Clearing before adding means a repeat load replaces the groups instead of appending
            // them.
            fileGroups.clear()
            fileGroups.addAll(groups)
            // The posted value is fileGroups itself, so groupsLiveData and fileGroups refer to one
            // list.
            groupsLiveData.postValue(fileGroups)
        }
    }

    fun getSavedViewMode(screen: String): Int {
        val context: Context = App.instance!!
        val sharedPreferences = context.getSharedPreferences("com.example.filemanager", Context.MODE_PRIVATE)
        // Reads this screen's view mode from the app's private preferences, keyed by the screen
        // name, and returns 1 when none was saved; App.instance must be set or the !! throws.
        return sharedPreferences.getInt(screen, 1)
    }
}
