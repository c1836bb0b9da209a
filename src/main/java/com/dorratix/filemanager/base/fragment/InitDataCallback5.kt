/*
 * Switches the activity toolbar between selection mode and normal mode when the selection flag
 * changes, then tells the fragment through onSelectionModeChanged.
 */
package com.dorratix.filemanager.base.fragment

import com.filemanager.systemfile.R
import com.dorratix.filemanager.base.activities.BaseStorageActivity

internal class InitDataCallback5(
    private val fragment: BaseStorageFragment<*, *>,
) : (Boolean) -> Unit {

    override fun invoke(selectionEnabled: Boolean) {
        if (selectionEnabled) {
            val activity = fragment.requireActivity() as BaseStorageActivity
            activity.setToolbarNavigationIcon(R.drawable.ic_cancel)
            activity.setToolbarMenu(R.menu.category_menu_select)

            // Toggle visibility of "Trash" and "Delete Permanently" options
            val trashItem = activity.getToolbar().menu.findItem(R.id.trash)
            val deletePermanentlyItem = activity.getToolbar().menu.findItem(R.id.delete_permanently)

            // Exactly one delete action is visible: "Delete Permanently" inside the safe folder,
            // "Trash" everywhere else.
            trashItem.isVisible = !fragment.isSafeFolder
            deletePermanentlyItem.isVisible = fragment.isSafeFolder

            // The cancel icon ends selection by clearing the flag instead of navigating back.
            activity.getToolbar().setNavigationOnClickListener { fragment.viewModel.selectionEnabled.value = false }
        } else {
            // The selection is cleared before the normal toolbar is rebuilt.
            fragment.viewModel.clearSelection()
            fragment.setupToolbar()
        }

        fragment.onSelectionModeChanged(selectionEnabled)
    }
}
