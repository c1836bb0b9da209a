package com.dorratix.filemanager.ui.sytalix

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.dorratix.filemanager.repository.CategoryRepository
import com.dorratix.filemanager.ui.home.category.CategoryViewModel
import app.filemanager.data.CategoryGroup
import data.FileCategory
import fg.a0_2
import kotlinx.coroutines.launch
import java.io.File

class BinViewModel(private val repository: CategoryRepository) : CategoryViewModel(repository) {

    private val trashFiles: ArrayList<FileCategory> = ArrayList()

    val trashFilesData = MutableLiveData<ArrayList<FileCategory>>()

    fun loadListFileBin(file: File) {
        job = viewModelScope.launch(a0_2.b.d(errorHandler)) {
            // Update trash files data
            val binRoom = repository.getAllBinRoom()
            // The list is refilled in place, so trashFilesData always holds this same instance.
            trashFiles.clear()
            trashFiles.addAll(binRoom)
            trashFilesData.value = trashFiles

            // Load the files held in the bin
            val binFiles = repository.getListFileBin(file, binRoom)

            // Cleared first so each load rebuilds the groups rather than appending to earlier
            // results.
            binGroups.clear()

            // Group items by isFavorite
            val groupedItems = binFiles.groupBy { it.isFavorite }

            groupedItems.map { (isFavorite, items) ->
                val group = CategoryGroup(
                    title = "",
                    itemCount = items.size,
                    items = items.toMutableList()
                )
                // groupBy yields at most two non-empty groups, so items[0] always exists; the
                // non-favourite group goes to the front and ahead of favourites whatever order the
                // map gives.
                if (!items[0].isFavorite) {
                    binGroups.add(0, group)
                } else {
                    binGroups.add(group)
                }
            }

            itemsLiveData.value = binGroups
        }
    }

}
