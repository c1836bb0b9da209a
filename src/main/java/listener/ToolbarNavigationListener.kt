package listener

import android.view.View
import com.dorratix.filemanager.ui.clean.selectfile.SelectFileCleanActivity
import com.dorratix.filemanager.ui.clean.selectfile.SelectFileCleanFragment

/**
 * Toolbar navigation click of the select-file-clean screen (kind 10): with a selection the cancel
 * icon clears it; without one the back icon closes the screen.
 */
class ToolbarNavigationListener(
    private val kind: Int,
    private val fragment: SelectFileCleanFragment,
    private val activity: SelectFileCleanActivity
) : View.OnClickListener {
    override fun onClick(v: View) {
        if (fragment.viewModel.selectedItems.isNotEmpty()) {
            fragment.viewModel.clearSelection()
        } else {
            activity.finish()
        }
    }
}
