/*
 * Handles the result of an extraction: a null list does nothing, and any non-null list reloads the
 * fragment's data.
 */
package com.dorratix.filemanager.base.fragment

import app.utils.showToast
import com.filemanager.systemfile.R
import com.dorratix.filemanager.dialog.FileExtractDialog

internal suspend fun BaseStorageFragment<*, *>.showExtractedFiles(list: List<String>?) {
    list?.let { result ->
        loadData()
        // Only a non-empty list opens the dialog for extractPath, shows the success toast and sets
        // favoritesLiveData to null; an empty list only reloads.
        if (result.isNotEmpty()) {
            FileExtractDialog(
                requireContext(),
                viewModel.extractPath,
                result
            ).show()
            showToast(R.string.extract_file_successfully)
            viewModel.favoritesLiveData.value = null
        }
    }
}
