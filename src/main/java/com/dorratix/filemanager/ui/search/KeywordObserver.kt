/*
 * Forwards each observed keyword to the activity's view model search.
 */
package com.dorratix.filemanager.ui.search

class KeywordObserver(private val activity: SearchFileActivity) : (String) -> Unit {
    override fun invoke(value: String) {
        activity.viewModel.search(value)
    }
}
