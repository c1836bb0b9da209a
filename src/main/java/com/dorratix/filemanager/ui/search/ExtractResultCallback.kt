/*
 * Relays the extracted path list, which may be null, to showExtractResult on the main dispatcher
 * within the activity's lifecycleScope.
 */
package com.dorratix.filemanager.ui.search

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ExtractResultCallback(private val activity: SearchFileActivity) :
    (List<String>?) -> Unit {
    override fun invoke(it: List<String>?) {
        activity.lifecycleScope.launch(Dispatchers.Main) { activity.showExtractResult(it) }
    }
}
