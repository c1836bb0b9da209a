/*
 * Takes extraction progress and, only when the value is non-null, passes it to
 * updateExtractProgress on the main dispatcher in the fragment's lifecycle scope, so null values
 * are dropped.
 */
package com.dorratix.filemanager.base.fragment

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class BaseStorageFragmentInitData8(
    private val fragment: BaseStorageFragment<*, *>
) : Function1<Int?, Unit> {
    override fun invoke(progress: Int?) {
        progress?.let {
            fragment.lifecycleScope.launch(Dispatchers.Main) {
                fragment.updateExtractProgress(it)
            }
        }
    }

}
