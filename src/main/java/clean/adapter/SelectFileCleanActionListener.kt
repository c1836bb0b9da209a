/*
 * Handles two events of the select-file-clean screen. A pull to refresh runs InitListenerAction on
 * the fragment. A tap on view_type flips the layout mode stored under SCREEN between 1 (list) and
 * 2 (two-column grid), then saves it through the fragment's viewModel, updates the menu icon and
 * adapter.mode, swaps the RecyclerView's layout manager and reattaches the same adapter.
 */
package clean.adapter

import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.filemanager.util.FileUtils
import com.dorratix.filemanager.ui.clean.selectfile.InitListenerAction
import com.dorratix.filemanager.ui.clean.selectfile.SelectFileCleanFragment
import com.filemanager.systemfile.R

/**
 * Pull to refresh rescans; the toolbar's view_type item switches between list (1) and a
 * two-column grid (2) and stores the choice.
 */
class SelectFileCleanActionListener(private val fragment: SelectFileCleanFragment) :
    SwipeRefreshLayout.OnRefreshListener, Toolbar.OnMenuItemClickListener {

    override fun onRefresh() {
        InitListenerAction(fragment).invoke()
    }

    override fun onMenuItemClick(item: MenuItem): Boolean {
        if (item.itemId == R.id.view_type) {
            val viewModel = fragment.viewModel
            // Any stored value other than 2 counts as list and flips to grid: a stored 2 gives 1,
            // while a stored 1 or anything else gives 2.
            val mode = if (viewModel.getScreenPreference(SCREEN) == 2) 1 else 2
            viewModel.saveScreenPreference(mode, SCREEN)
            FileUtils.setViewModeIcon(item, fragment.requireContext(), mode)
            fragment.adapter.mode = mode
            val recyclerView = fragment.binding.rcvDuplicate
            recyclerView.layoutManager = if (mode == 2) {
                // The span lookup makes date headers fill both columns in grid mode.
                GridLayoutManager(fragment.requireContext(), 2).also { it.spanSizeLookup = FileSpanSizeLookup(fragment, 0) }
            } else {
                LinearLayoutManager(fragment.requireContext())
            }
            // Setting the adapter again recreates the holders for the new layout.
            recyclerView.adapter = fragment.adapter
        }
        // True is returned for any item, so items other than view_type count as handled even
        // though nothing happens for them.
        return true
    }

    companion object {
        /**
         * The same key is used for both reading and saving the mode, which ties the stored choice
         * to this screen.
         */
        private const val SCREEN = "SELECT_FILE_CLEAN_SCREEN"
    }
}
