/*
 * Passes the list of extracted entries, null included, to showExtractedFiles on the main
 * dispatcher inside the fragment's lifecycle scope, so the work is cancelled along with that
 * lifecycle.
 */
package com.dorratix.filemanager.base.fragment

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class BaseStorageFragmentInitData9(
    private val fragment: BaseStorageFragment<*, *>
) : Function1<List<String>?, Unit> {
    override fun invoke(result: List<String>?) {
        fragment.lifecycleScope.launch(Dispatchers.Main) {
            fragment.showExtractedFiles(result)
        }
    }

}
