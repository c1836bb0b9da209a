/*
 * Shows a newly loaded file list. It hides the progress bar, then either hides the empty image and
 * sets up the normal toolbar, or, for an empty list, shows the empty image and a bare toolbar with
 * just a title and back button. The list goes to the adapter in both cases.
 */
package com.dorratix.filemanager.base.fragment

import android.view.View
import com.filemanager.systemfile.R
import com.dorratix.filemanager.base.activities.BaseStorageActivity
import app.filemanager.data.FileCategory
import app.filemanager.util.hideView

internal class InitDataCallback6(
    private val fragment: BaseStorageFragment<*, *>
) : (MutableList<FileCategory>) -> Unit {

    override fun invoke(data: MutableList<FileCategory>) {
        fragment.progressBar.hideView()
        if (data.isNotEmpty()) {
            fragment.imageEmptyBinding.root.hideView()
            fragment.setupToolbar()
        } else {
            fragment.imageEmptyBinding.root.visibility = View.VISIBLE
            fragment.refreshData()
            (fragment.requireActivity() as BaseStorageActivity).let { activity ->
                activity.getToolbar().menu.clear()
                // After the menu is cleared, an empty folder offers only its title and a back
                // button.
                activity.setToolbarTitle(fragment.getAdapterTitle())
                activity.setToolbarNavigationIcon(R.drawable.ic_back)
                // The back icon runs the fragment's own back navigation.
                activity.getToolbar().setNavigationOnClickListener { fragment.onBackPressedNavigation() }
            }
        }
        fragment.submitList(data)
    }
}
