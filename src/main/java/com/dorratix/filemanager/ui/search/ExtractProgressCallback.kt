/*
 * Relays each extraction progress value to showExtractProgress in a coroutine on the main
 * dispatcher.
 */
package com.dorratix.filemanager.ui.search

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ExtractProgressCallback(private val activity: SearchFileActivity) : (Int) -> Unit {
    override fun invoke(progress: Int) {
        // Being launched in lifecycleScope, the update is cancelled once the activity is
        // destroyed.
        activity.lifecycleScope.launch(Dispatchers.Main) {
            activity.showExtractProgress(progress)
        }
    }
}
