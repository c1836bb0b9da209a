/*
 * Updates the bin screen on each emission of the grouped trash list. It switches between the empty
 * view and the content views, sizes the pager adapter to one page per group, and rebinds the tab
 * listener and the tab titles.
 */
package com.dorratix.filemanager.ui.sytalix

import android.view.View
import app.sytalix.ui.BinPagerAdapter
import app.sytalix.ui.StorageTitleBinder
import app.filemanager.data.CategoryGroup
import app.filemanager.util.gone
import com.google.android.material.tabs.TabLayoutMediator
import tabs.FragmentTabListener

class BinDataObserver(
    private val fragment: BinFragment,
    private val adapter: BinPagerAdapter
) : (ArrayList<CategoryGroup>) -> Unit {
    /**
     * Kept so the listener added on the previous emission can be removed first, which stops
     * listeners from stacking up on the tab layout.
     */
    private var tabListener: FragmentTabListener? = null
    private var mediator: TabLayoutMediator? = null

    override fun invoke(value: ArrayList<CategoryGroup>) {
        val binding = fragment.binding
        binding.progressBar.gone()

        binding.llEmpty.visibility = if (value.isEmpty()) View.VISIBLE else View.GONE
        binding.llEvent.visibility = if (value.isEmpty()) View.GONE else View.VISIBLE

        binding.categoryDate.root.visibility =
            if (value.isEmpty()) View.GONE else View.VISIBLE


        if (value.isEmpty()) {
            fragment.getToolbar().menu.clear()
        }

        // One page per storage group.
        adapter.setItemCount(value.size)
        adapter.notifyDataSetChanged()

        tabListener?.let { binding.tabLayout.removeOnTabSelectedListener(it) }
        tabListener = FragmentTabListener(fragment, 1).also { binding.tabLayout.addOnTabSelectedListener(it) }

        if (value.isNotEmpty()) {
            // Detaching the old mediator before attaching a new one removes its hooks on the same
            // tab layout and pager. On an empty list the previous mediator is left as it is.
            mediator?.detach()
            mediator = TabLayoutMediator(binding.tabLayout, binding.viewPager, StorageTitleBinder(value, fragment))
                .also { it.attach() }
        }
    }
}
