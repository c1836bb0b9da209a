/*
 * Shows the storage breakdown as swipeable tabs. It inflates and checks the layout, then asks the
 * fragment-scoped CleanViewModel to load storage detail. When data arrives, the observer sizes the
 * pager adapter to the list and attaches a TabLayoutMediator with StorageTabConfigurator to build
 * the tabs. It then jumps to the tab index passed in the hosting activity's intent.
 */
package com.dorratix.filemanager.ui.clean.storagedetail

import android.view.View


import app.filemanager.util.gone
import androidx.appcompat.widget.Toolbar
import settings.BaseFragment
import com.google.android.material.tabs.TabLayoutMediator
import android.annotation.SuppressLint
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.viewpager2.widget.ViewPager2
import com.filemanager.systemfile.R
import com.google.android.material.tabs.TabLayout
import com.dorratix.filemanager.ui.clean.CleanViewModel
import ui.binding.StorageDetailBinding
import app.sytalix.ui.BinPagerAdapter
import com.bumptech.glide.d_2

class StorageDetailFragment : BaseFragment<StorageDetailBinding>() {
    private val viewModel: CleanViewModel by viewModels()
    /**
     * Read once, on first use, from the activity intent's currentTab extra. When the extra is
     * absent it falls back to DEFAULT_INDEX, so page 0 is selected.
     */
    private val initialTab by lazy {
        requireActivity().intent.getIntExtra("currentTab", DEFAULT_INDEX)
    }

    // Inflates the layout and binds the required child views, failing on the first missing one
    override fun createBinding(): StorageDetailBinding {
        val view = layoutInflater.inflate(R.layout.fragment_storage_detail, null, false)
        // missingId is moved forward before each lookup, so the exception below names the first
        // view that came back null.
        var missingId = R.id.progressBar
        val progressBar = d_2.q(R.id.progressBar, view) as ProgressBar?
        if (progressBar != null) {
            missingId = R.id.tabLayout
            val tabLayout = d_2.q(R.id.tabLayout, view) as TabLayout?
            if (tabLayout != null) {
                missingId = R.id.viewPager
                val viewPager = d_2.q(R.id.viewPager, view) as ViewPager2?
                if (viewPager != null) {
                    return StorageDetailBinding(view as ConstraintLayout, progressBar, tabLayout, viewPager)
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun initData() {}

    @SuppressLint("NotifyDataSetChanged")
    override fun initViews() {
        viewModel.loadStorageDetail()
        // The hosting activity must contain a Toolbar with this id, or the non-null assertion
        // throws.
        requireActivity().findViewById<Toolbar>(R.id.toolbar)!!.title = getString(R.string.storage)

        val adapter = BinPagerAdapter(childFragmentManager, lifecycle, 1)
        binding.viewPager.adapter = adapter

        viewModel.storageDetailLiveData.observe(viewLifecycleOwner) { storageTabs ->
            binding.progressBar.gone()
            adapter.setItemCount(storageTabs.size)
            adapter.notifyDataSetChanged()
            if (storageTabs.isNotEmpty()) {
                TabLayoutMediator(binding.tabLayout, binding.viewPager, StorageTabConfigurator(storageTabs, this)).attach()
                // The page is selected after the mediator is attached, so the matching tab is
                // highlighted along with it.
                binding.viewPager.setCurrentItem(initialTab)
            }
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
