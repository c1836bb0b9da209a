package tabs

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.dorratix.filemanager.ui.home.appmanager.AppManagerViewModel
import com.dorratix.filemanager.ui.home.category.CategoryViewModel
import com.dorratix.filemanager.ui.sytalix.BinViewModel
import com.google.android.material.tabs.TabLayout

/**
 * Tells the screen's activity-scoped view model which tab is showing: kind 0 categories, 1 bin,
 * 2 app manager; other kinds (the select-file pager) keep no page.
 */
class FragmentTabListener(private val fragment: Fragment, private val kind: Int = 0) :
    TabLayout.OnTabSelectedListener {

    override fun onTabSelected(tab: TabLayout.Tab) {
        val viewModelClass = when (kind) {
            0 -> CategoryViewModel::class.java
            1 -> BinViewModel::class.java
            2 -> AppManagerViewModel::class.java
            else -> return
        }
        (ViewModelProvider(fragment.requireActivity())[viewModelClass] as CategoryViewModel).page = tab.position
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {}

    override fun onTabReselected(tab: TabLayout.Tab) {}
}
