package tabs

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.dorratix.filemanager.ui.home.appmanager.AppManagerViewModel
import com.dorratix.filemanager.ui.home.category.CategoryFragment
import com.dorratix.filemanager.ui.home.category.CategoryViewModel
import com.dorratix.filemanager.ui.sytalix.BinViewModel
import com.google.android.material.tabs.TabLayout

/**
 * Tells the screen's activity-scoped view model which tab is showing. Kind 0 (categories) keeps it
 * in sortOrder, so the copy, trash and extract results reach that tab's list; kind 1 (bin) and 2
 * (app manager) keep it in page; other kinds (the select-file pager) keep nothing.
 */
class FragmentTabListener(private val fragment: Fragment, private val kind: Int = 0) :
    TabLayout.OnTabSelectedListener {

    override fun onTabSelected(tab: TabLayout.Tab) {
        when (kind) {
            0 -> (fragment as CategoryFragment).viewModel.sortOrder = tab.position
            1 -> ViewModelProvider(fragment.requireActivity())[BinViewModel::class.java].page = tab.position
            2 -> ViewModelProvider(fragment.requireActivity())[AppManagerViewModel::class.java].page = tab.position
        }
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {}

    override fun onTabReselected(tab: TabLayout.Tab) {}
}
