/*
 * Shows a tabbed screen with a ViewPager2, a TabLayout and a toolbar whose icon and menu other
 * code can replace. createBinding inflates the layout and checks each required child by hand, and
 * it builds the binding only when every child is present. initViews then wires the pager adapter,
 * the tab titles, the tab listener, the back handling and the page transformer. The view model is
 * scoped to the host activity, so it is shared with other fragments of that activity.
 */
package com.dorratix.filemanager.ui.home.appmanager

import app.sytalix.ui.BinPagerAdapter
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2
import app.manager.ui.AppManagerBaseFragment
import com.filemanager.systemfile.R
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.android.material.tabs.TabLayoutMediator.TabConfigurationStrategy
import ui.binding.FragmentAppManagerBinding
import ui.binding.ItemTextBinding
import ui.binding.ToolbarIncludeBinding
import tabs.FragmentTabListener
import transformer.ViewPagerTransformer
import app.utils.addBackPressCallback
import app.utils.finishToMainFromFragment

class AppManagerFragment : AppManagerBaseFragment<FragmentAppManagerBinding>() {
    val viewModel: AppManagerViewModel by activityViewModels()

    override fun createBinding(): FragmentAppManagerBinding {
        val view = layoutInflater.inflate(R.layout.fragment_app_manager, null, false)
        // id of the view reported when a required child of the root is missing
        var missingId = R.id.includeToolbar
        // Lookups run in a fixed order, and missingId is advanced just before each one, so a null
        // result leads to a throw that names exactly that view. For example, if tabLayout is
        // absent, missingId is already R.id.tabLayout when the fall-through reaches the throw.
        val includeToolbarView = ViewBindings.findChildViewById<View>(view, R.id.includeToolbar)
        if (includeToolbarView != null) {
            val includeToolbar = ToolbarIncludeBinding.bind(includeToolbarView)
            missingId = R.id.layoutPermission
            val layoutPermissionView = ViewBindings.findChildViewById<View>(view, R.id.layoutPermission)
            if (layoutPermissionView != null) {
                // Children of layoutPermission get their own id tracker because they are searched
                // under layoutPermissionView, not the root, and a missing one is named through
                // that view's resources.
                var missingChildId = R.id.imageView7
                val imageView7 = ViewBindings.findChildViewById<ImageView>(layoutPermissionView, R.id.imageView7)
                if (imageView7 != null) {
                    missingChildId = R.id.tv1
                    val tv1 = ViewBindings.findChildViewById<TextView>(layoutPermissionView, R.id.tv1)
                    if (tv1 != null) {
                        missingChildId = R.id.tvCalculate
                        val tvCalculate = ViewBindings.findChildViewById<TextView>(layoutPermissionView, R.id.tvCalculate)
                        if (tvCalculate != null) {
                            // layoutPermissionView is cast to ConstraintLayout, so a different
                            // root type for that include throws ClassCastException instead of the
                            // missing-view error.
                            val layoutPermission = ItemTextBinding(
                                layoutPermissionView as ConstraintLayout,
                                imageView7,
                                tv1,
                                tvCalculate,
                                1
                            )
                            missingId = R.id.tabLayout
                            val tabLayout = ViewBindings.findChildViewById<TabLayout>(view, R.id.tabLayout)
                            if (tabLayout != null) {
                                missingId = R.id.viewPager
                                val viewPager = ViewBindings.findChildViewById<ViewPager2>(view, R.id.viewPager)
                                if (viewPager != null) {
                                    // The root is cast to LinearLayoutCompat, so the layout's top
                                    // element must be of that type.
                                    return FragmentAppManagerBinding(
                                        view as LinearLayoutCompat,
                                        includeToolbar,
                                        layoutPermission,
                                        tabLayout,
                                        viewPager
                                    )
                                }
                            }
                            // Reached when tabLayout or viewPager is null; missingId holds the id
                            // of whichever lookup failed.
                            val resourceName = view.resources.getResourceName(missingId)
                            throw NullPointerException("Missing required view with ID: " + resourceName)
                        }
                    }
                }
                // Reached when imageView7, tv1 or tvCalculate is null inside layoutPermission.
                val resourceName = layoutPermissionView.resources.getResourceName(missingChildId)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }
        }
        // Reached when includeToolbar or layoutPermission itself is missing from the root.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun initViews() {
        binding.viewPager.adapter = BinPagerAdapter(childFragmentManager, lifecycle, 2)
        val titles = arrayOf(
            getString(R.string.installed_apps),
            getString(R.string.system_apps),
            getString(R.string.app_install_files_apks)
        )
        binding.tabLayout.addOnTabSelectedListener(FragmentTabListener(this, 2))
        // getOrNull gives a null title instead of throwing when the pager reports more pages than
        // the titles array holds.
        TabLayoutMediator(
            binding.tabLayout,
            binding.viewPager,
            TabConfigurationStrategy { tab: TabLayout.Tab, position: Int ->
                tab.text = titles.getOrNull(position)
            }).attach()
        // Back presses on this screen finish to the main screen through the shared helper instead
        // of popping the fragment.
        addBackPressCallback {
            finishToMainFromFragment(requireContext())
        }
        binding.viewPager.setPageTransformer(ViewPagerTransformer())
    }

    override fun initData() {}

    /**
     * Must only be called after the binding is created; both toolbar setters below go through this
     * cast.
     */
    fun getToolbar(): Toolbar {
        return binding.includeToolbar.toolbar as Toolbar
    }

    fun setToolbarNavigationIcon(idRes: Int) {
        getToolbar().setNavigationIcon(idRes)
    }

    fun setToolbarMenu(idRes: Int) {
        getToolbar().apply {
            // The menu is cleared first so that inflating a new resource replaces the old items
            // rather than appending to them.
            menu.clear()
            inflateMenu(idRes)
        }
    }

    companion object {
        const val defaultTab = 0
    }
}
