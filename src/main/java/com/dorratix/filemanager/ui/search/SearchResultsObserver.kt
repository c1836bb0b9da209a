/*
 * Applies a new list of search results to the screen, running on the activity's lifecycleScope, so
 * the work is cancelled if that lifecycle is destroyed first. It sets the visibility of the empty
 * image, the option group and the option list, and chooses between the text results and the file
 * results. It then copies the items and refreshes favorite state for the visible rows. For lists
 * of more than one item it logs an event keyed by page, then submits the copy to the file adapter
 * and hides the loading views.
 */
package com.dorratix.filemanager.ui.search

import android.view.View
import androidx.lifecycle.lifecycleScope
import ui.binding.SearchFragmentBinding
import app.filemanager.data.FileCategory
import extension.getFirstVisiblePosition
import extension.getLastVisiblePosition
import extension.hideView
import kotlinx.coroutines.launch
import util.logEvent

class SearchResultsObserver(private val activity: SearchFileActivity) : (List<FileCategory>) -> Unit {
    override fun invoke(value: List<FileCategory>) {
        activity.lifecycleScope.launch {
            (activity.binding as SearchFragmentBinding).apply {
                // The empty image shows only for an empty result while some chip is checked or the
                // query has any characters; an empty result with no checked chip and an empty
                // query keeps it hidden.
                imgEmpty.visibility = if (value.isEmpty() && (activity.optionSearchChips.any { it.isChecked }
                            || searchView.query.isNotEmpty()
                            )
                    ) View.VISIBLE else View.GONE

                // The option group hides for an empty result, while the option list below is shown
                // for every result.
                grOption.visibility = if (value.isEmpty()) View.GONE else View.VISIBLE
                rcvOptionSearch.visibility = View.VISIBLE
                // Text results show only for an empty result with a blank trimmed query. A query
                // of spaces counts as blank here but as text for the empty image, so both can be
                // visible at once.
                rcvResultText.visibility =
                    if (searchView.query.trim().isEmpty() && value.isEmpty()) View.VISIBLE else View.GONE
                // The file results and the text results are never shown together
                rcvResultFile.visibility =
                    if (rcvResultText.visibility == View.VISIBLE) View.GONE else View.VISIBLE
                // Items are copied into a new mutable list, and this list is what the adapter
                // receives.
                val newList = value.map {
                    it.copy()
                }.toMutableList()
                // Visible rows are redrawn with the current favorite paths.
                activity.resultFileAdapter.refreshFavorites(
                    rcvResultFile.getFirstVisiblePosition(),
                    rcvResultFile.getLastVisiblePosition(),
                    activity.viewModel.favorites.map { it.path })


                // Each sort type (page) sorts by its own comparator kind; lists of zero or one item stay.
                when (activity.viewModel.page) {
                    // Pages 1 to 6 each pass their own fixed code and the copied list to logEvent.
                    // Other page values log nothing, and so do lists of zero or one item.
                    1 -> {
                        if (newList.size > 1) {
                            logEvent(
                                17,
                                newList
                            )
                        }
                    }

                    2 -> {
                        if (newList.size > 1) {
                            logEvent(
                                14,
                                newList
                            )
                        }
                    }

                    3 -> {
                        if (newList.size > 1) {
                            logEvent(18, newList)
                        }
                    }

                    4 -> {
                        if (newList.size > 1) {
                            logEvent(
                                15,
                                newList
                            )
                        }
                    }

                    5 -> {
                        if (newList.size > 1) {
                            logEvent(
                                16,
                                newList
                            )
                        }
                    }

                    6 -> {
                        if (newList.size > 1) {
                            logEvent(19, newList)
                        }
                    }
                }
                // Submission happens after the page-specific logEvent call, so the adapter gets
                // newList as it stands after that call.
                activity.resultFileAdapter.submitList(newList)

                activity.loadingMoveLayout.root.hideView()
                // The progress bar hides only when the view model already holds files; otherwise
                // it stays visible, although the loading layout is always hidden.
                if (activity.viewModel.files.isNotEmpty()) progressBar.hideView()
            }
        }
    }
}
