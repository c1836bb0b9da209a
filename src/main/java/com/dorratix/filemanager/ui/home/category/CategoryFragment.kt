/*
 * Shows the file groups of one category as tabs over a view pager, inside a CategoryActivity.
 * onCreate reads the category from the activity's intent into the activity-scoped view model and
 * starts the matching load. onViewCreated sets up the pager, the tabs and the observer, which
 * rebuilds the page count and the tab mediator on every list the view model emits. The companion's
 * currentCategory holds the active category from onCreate until onDestroy.
 */
package com.dorratix.filemanager.ui.home.category

import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.activityViewModels
import app.sytalix.ui.BinPagerAdapter
import com.google.android.material.tabs.TabLayoutMediator
import com.dorratix.filemanager.enums.CategoryEnum
import com.dorratix.filemanager.base.fragment.BaseFragment
import binding.CategoryBinding
import category.CategoryNameProvider
import ui.binding.CategoryFragmentBinding
import kotlinx.coroutines.delay
import tabs.FragmentTabListener
import app.filemanager.util.hide

class CategoryFragment : BaseFragment<CategoryFragmentBinding>() {
    /**
     * Scoped to the activity, so the category and the loaded items are shared with the activity
     * and with other fragments that use the same view model.
     */
    private val viewModelDelegate by activityViewModels<CategoryViewModel>()
    val viewModel get() = viewModelDelegate

    val toolbar: Toolbar get() = binding.toolbarInclude.toolbar as Toolbar

    fun updateTitle() {
        // With no category set, the title becomes null.
        setToolbarTitle(viewModel.category?.let { getString(it.text) })
    }

    fun loadData() {
        // Set before the load starts, so code that reads the companion field sees the new
        // category.
        currentCategory = viewModel.category
        when (viewModel.category) {
            CategoryEnum.IMAGE -> viewModel.loadGroupImage()
            CategoryEnum.VIDEO -> viewModel.loadGroupVideo()
            CategoryEnum.AUDIO -> viewModel.loadGroupAudio()
            CategoryEnum.DOCUMENT -> viewModel.loadGroupDocument()
            CategoryEnum.COMPRESS -> viewModel.loadGroupCompress()
            CategoryEnum.RECENT -> viewModel.loadGroupFileRecent()
            CategoryEnum.DOWNLOAD -> viewModel.loadGroupDownload()
            else -> {}
        }
    }

    override fun createBinding() = CategoryFragmentBinding.inflate(layoutInflater)

    override fun initData() {}

    fun setToolbarMenu(menuRes: Int) {
        // The menu is cleared first, otherwise inflating would add to the items already there.
        toolbar.menu.clear()
        toolbar.inflateMenu(menuRes)
    }

    fun setToolbarTitle(title: String?) {
        toolbar.title = title
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val intent = requireActivity().intent
        // If the extra is missing or is not a CategoryEnum, the category falls back to DOWNLOAD.
        viewModel.category =
            (
                if (Build.VERSION.SDK_INT >= 33) {
                    // On API 33 and up, the typed overload is used in place of the deprecated
                    // untyped lookup.
                    intent.getSerializableExtra("key_category_home", CategoryEnum::class.java)
                } else {
                    intent.getSerializableExtra("key_category_home") as? CategoryEnum
                }
            ) ?: CategoryEnum.DOWNLOAD
        loadData()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing this lets the static field stop pointing at a category once the fragment is
        // gone.
        currentCategory = null
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Cancel: raises the cancel flag through reload and hides the progress view after a timeout
        (requireActivity() as CategoryActivity).binding.loadingMove.tvCancel.setOnClickListener(CategoryClickListener(this, 1))

        val fragmentAdapter = BinPagerAdapter(childFragmentManager, lifecycle, 3)
        binding!!.viewPager.adapter = fragmentAdapter
        binding!!.tabLayout.addOnTabSelectedListener(FragmentTabListener(this))

        var tabMediator: TabLayoutMediator? = null
        viewModel.itemsLiveData.observe(viewLifecycleOwner) {
            val newList = mutableListOf<Any>()
            // Lists of one or two entries are shown as they arrive. With exactly two, the second
            // entry has nothing to be sorted against.
            if (it.size > 2) {
                // The first entry stays in front, the rest is sorted in place
                val sortAsc = it.subList(1, it.size)
                // This sorts the emitted list itself, so the list passed to CategoryNameProvider
                // below has the same order.
                sortAsc.sortBy { item -> item.folderName }
                // The tabs' lists read items by tab index, so items takes the same order (the
                // sort is stable, so groups with equal names keep theirs)
                viewModel.items = viewModel.items.take(1) + viewModel.items.drop(1).sortedBy { item -> item.folderName }
                newList.add(it[0])
                newList.addAll(sortAsc)
            } else {
                newList.addAll(it)
            }
            binding!!.llEmpty.visibility = if (newList.isNotEmpty()) View.GONE else View.VISIBLE
            // On an empty result, the menu is swapped for the empty one, and the listener returns
            // true so every click is consumed.
            if (newList.isEmpty()) {
                setToolbarMenu(com.filemanager.systemfile.R.menu.category_menu_empty)
                toolbar.setOnMenuItemClickListener { true }
            }
            fragmentAdapter.setItemCount(newList.size)
            fragmentAdapter.notifyDataSetChanged()
            // Each emission builds a new mediator, so the old one is detached first to stop two
            // from driving the same tabs and pager.
            tabMediator?.detach()
            tabMediator = TabLayoutMediator(
                binding!!.tabLayout,
                binding!!.viewPager,
                CategoryNameProvider(this, it),
            ).also { mediator -> mediator.attach() }
        }

        toolbar.setNavigationOnClickListener { requireActivity().onBackPressedDispatcher.onBackPressed() }
    }

    // Hides the progress view after a timeout; the job CategoryClickListener launches for the
    // cancel button.
    suspend fun hideLoadingMoveAfterDelay() {
        delay(8000)
        (activity as? CategoryActivity)?.let { hide(it.binding.loadingMove) }
    }

    companion object {
        var currentCategory: CategoryEnum? = null
    }
}
