/*
 * Clears the fragment's selection, restarts its scan, and after a delay hides the activity's
 * loading overlay; it runs as a plain function object.
 */
package com.dorratix.filemanager.ui.clean.selectfile

import androidx.lifecycle.lifecycleScope
import app.filemanager.util.hide
import databinding.SelectFileCleanBinding
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class InitListenerAction(private val fragment: SelectFileCleanFragment) : () -> Unit {
    override fun invoke() {

        // Clear các biến trước đó
        fragment.viewModel.clearSelection()
        fragment.startScan()

        // Tạo job mới để ẩn loading sau 8 giây
        fragment.viewModel.job = fragment.lifecycleScope.launch {
            // The wait runs in the fragment's lifecycleScope, so destroying the fragment cancels
            // it; after 8000 ms the overlay is hidden only if the activity is a
            // SelectFileCleanActivity.
            delay(8000)
            (fragment.activity as? SelectFileCleanActivity)?.let { activity ->
                hide((activity.binding as SelectFileCleanBinding).loadingMove)
            }
        }
    }
}
