/*
 * An action that asks the view model to extract the file at the stored path, passing the activity
 * along.
 */
package com.dorratix.filemanager.ui.search

class OpenFileAction(private val activity: SearchFileActivity, private val path: String) : () -> Unit {
    override fun invoke() {
        activity.viewModel.extractFile(activity, path)
    }
}
