package com.dorratix.filemanager.ui.selectfile

import android.content.Context
import androidx.lifecycle.d0_2
import androidx.lifecycle.viewModelScope
import app.viewmodel.JobViewModel
import com.dorratix.filemanager.App
import com.dorratix.filemanager.repository.CategoryRepository
import fg.a0_2
import kotlinx.coroutines.launch

/**
 * Loads the file groups once per instance; errors go to errorHandler, and the job is kept in job.
 */
class SelectFileViewModel(
    val repository: CategoryRepository
) : JobViewModel() {
    var groupsLiveData = d0_2<Any?>()
    var fileGroups = ArrayList<Any>()
    var selectionLiveData = d0_2<Any?>()
    var selectedItems = ArrayList<Any>()
    var loadingLiveData = d0_2<Boolean?>(false)
    var viewMode = 1
    var emptyLiveData = d0_2<Any?>()

    init {
        job = viewModelScope.launch(a0_2.b + errorHandler) {
            val groups = repository.getAllFileGroupType()
            // Clearing first keeps fileGroups equal to exactly one repository result.
            fileGroups.clear()
            fileGroups.addAll(groups)
            groupsLiveData.h(fileGroups)
        }
    }

    fun getSavedViewMode(screen: String): Int {
        val context: Context = App.instance!!
        val sharedPreferences = context.getSharedPreferences("com.example.filemanager", Context.MODE_PRIVATE)
        // A screen with nothing saved gets 1, the same value viewMode starts with.
        return sharedPreferences.getInt(screen, 1)
    }
}
