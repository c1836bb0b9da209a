package com.dorratix.filemanager.base.fragment

import android.view.View
import com.filemanager.systemfile.R
import com.dorratix.filemanager.base.activities.BaseStorageActivity
import data.FileCategory
import extensions.hideView
import listener.NavigationClickListener

internal class InitDataCallback6(
    private val fragment: BaseStorageFragment
) : (List<FileCategory>) -> Unit {

    override fun invoke(data: List<FileCategory>) {
        // The progress bar is hidden for empty and non-empty results alike.
        fragment.progressBar.hideView()
        if (data.isNotEmpty()) {
            fragment.imageEmptyBinding.root.hideView()
            fragment.restoreToolbar()
        } else {
            fragment.imageEmptyBinding.root.visibility = View.VISIBLE
            fragment.refreshSelectionState()
            (fragment.requireActivity() as BaseStorageActivity).let { activity ->
                activity.getToolbar().menu.clear()
                activity.setToolbarTitle(fragment.getTitleText())
                activity.setToolbarNavigationIcon(R.drawable.ic_back)
                activity.getToolbar().setNavigationOnClickListener(NavigationClickListener(fragment, 2))
            }
        }
        // The adapter receives the list in both branches, including an empty one.
        fragment.updateAdapter(data)
    }
}
