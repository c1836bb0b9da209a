package com.dorratix.filemanager.base.fragment

import androidx.lifecycle.lifecycleScope
import app.filemanager.data.FileCategory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class BaseStorageFragmentInitData9(
    private val fragment: BaseStorageFragment<*, *>
) : Function1<List<FileCategory>?, Unit> {
    /**
     * Null results are forwarded too; showExtractedFiles ignores them after the main-thread hop.
     */
    override fun invoke(result: List<FileCategory>?) {
        fragment.lifecycleScope.launch(Dispatchers.Main) {
            fragment.showExtractedFiles(result)
        }
    }

}
