/*
 * Null does nothing; any list reloads files, and a non-empty one also opens a FileExtractDialog
 * with viewModel.extractPath and those paths.
 */
package com.dorratix.filemanager.ui.search

import com.filemanager.systemfile.R
import com.dorratix.filemanager.dialog.FileExtractDialog

fun SearchFileActivity.showExtractResult(paths: List<String>?) {
    paths?.let {
        loadAllFiles()
        if (it.isNotEmpty()) {
            ia.a_2.D(this, R.string.extract_file_successfully, 0)
            FileExtractDialog(
                this,
                viewModel.extractPath,
                it
            ).show()
        }
    }
}
