/*
 * After a half-second pause, scrolls the search results list in the activity's binding back to its
 * top.
 */
package com.dorratix.filemanager.ui.search

import ui.binding.SearchFragmentBinding
import kotlinx.coroutines.delay

class SearchFileActivitySort1(private val activity: SearchFileActivity) {
    suspend operator fun invoke() {
        delay(500)
        (activity.binding!! as SearchFragmentBinding).recyclerTwo.scrollToPosition(0)
    }
}
