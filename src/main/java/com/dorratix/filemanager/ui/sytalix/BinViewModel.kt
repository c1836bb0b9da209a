package com.dorratix.filemanager.ui.sytalix

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.dorratix.filemanager.repository.CategoryRepository
import com.dorratix.filemanager.ui.home.category.CategoryViewModel
import app.filemanager.data.BinRoom
import app.filemanager.data.CategoryGroup
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File

class BinViewModel(repository: CategoryRepository) : CategoryViewModel(repository) {

    @JvmField
    val trashFiles: ArrayList<BinRoom> = ArrayList()

    val trashFilesData = MutableLiveData<ArrayList<BinRoom>>()

    // The bin's list/grid mode, posted when the user switches it
    val viewModeLiveData = MutableLiveData<Int>()

    val selectionCleared = MutableLiveData<Boolean>()

    fun loadListFileBin(file: File) {
        job = viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
            // Update trash files data
            val binRoom = repository.getAllBinRoom()
            // The list is refilled in place, so trashFilesData always holds this same instance.
            withContext(Dispatchers.Main) {
                trashFiles.clear()
                trashFiles.addAll(binRoom)
                trashFilesData.value = trashFiles
            }

            // Load the files held in the bin
            val binFiles = repository.getListFileBin(file, binRoom.map { it.pathInBin })

            // Built afresh so each load rebuilds the groups rather than appending to earlier
            // results.
            val groups = ArrayList<CategoryGroup>()

            // Group items by the storage volume their bin entry records
            val groupedItems = binFiles.groupBy { f -> binRoom.any { it.pathInBin == f.file.path && it.isSdCard } }

            groupedItems.map { (isSdCard, items) ->
                val group = CategoryGroup("", items.size, items.toMutableList())
                // groupBy yields at most two non-empty groups, so items[0] always exists; the
                // internal-storage group goes to the front, ahead of the SD card, whatever order the
                // map gives.
                if (!isSdCard) {
                    groups.add(0, group)
                } else {
                    groups.add(group)
                }
            }

            binGroups = groups
            itemsLiveData.postValue(groups)
        }
    }

}
