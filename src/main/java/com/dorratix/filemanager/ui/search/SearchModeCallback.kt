/*
 * Switches the search screen between selection mode and normal search mode when the selection flag
 * changes. Selection mode hides the option list and search view, shows share, trash and the title,
 * and turns the back icon into a cancel icon. Leaving it clears the selection, restores the search
 * controls and refreshes the title.
 */
package com.dorratix.filemanager.ui.search

import android.view.View
import app.filemanager.util.findFirstVisibleItemPosition
import app.filemanager.util.findLastVisibleItemPosition
import app.filemanager.util.hideView
import com.filemanager.systemfile.R

class SearchModeCallback(private val activity: SearchFileActivity) : (Boolean) -> Unit {
    override fun invoke(selectionMode: Boolean) {
        if (selectionMode) {
            activity.binding.rcvOptionSearch.hideView()
            activity.binding.backIcon.setImageResource(R.drawable.ic_cancel)
            // The listener's second argument differs per mode, so the icon's click behaviour
            // changes along with its image.
            activity.binding.backIcon.setOnClickListener(SearchFileClickListener(activity, 7))
        } else {
            activity.viewModel.clearSelection()
            activity.binding.rcvOptionSearch.visibility = View.VISIBLE
            activity.binding.backIcon.setImageResource(R.drawable.ic_back)
            activity.binding.backIcon.setOnClickListener(SearchFileClickListener(activity, 6))
            activity.updateTitle()
        }
        activity.binding.apply {
            imgShare.visibility = if (selectionMode) View.VISIBLE else View.GONE
            imgTrash.visibility = if (selectionMode) View.VISIBLE else View.GONE
            imgViewType.visibility = if (selectionMode) View.GONE else View.VISIBLE
            tvTitle.visibility = if (selectionMode) View.VISIBLE else View.GONE
            searchView.visibility = if (selectionMode) View.GONE else View.VISIBLE
        }
        activity.apply {
            // The adapter gets only the first and last visible positions plus the new mode flag.
            resultFileAdapter.setDecoration(
                activity.binding.rcvResultFile.findFirstVisibleItemPosition(),
                activity.binding.rcvResultFile.findLastVisibleItemPosition(),
                selectionMode
            )
        }
    }
}
