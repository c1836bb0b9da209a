/*
 * Holds a root layout with a nested toolbar binding, a nested text-item binding, a tab strip and a
 * page pager, all handed in by the caller and kept unchanged in final fields. Nothing here looks
 * views up or inflates a layout, so the caller must pass views from the same inflated tree.
 */
package ui.binding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * Views of one layout, stored as given.
 */
public final class FragmentAppManagerBinding implements ViewBinding {
    public final androidx.appcompat.widget.LinearLayoutCompat rootView;
    public final ToolbarIncludeBinding includeToolbar;
    public final ItemTextBinding layoutPermission;
    /**
     * The tabs and the pager are only stored side by side; nothing in this class links them.
     */
    public final com.google.android.material.tabs.TabLayout tabLayout;
    public final androidx.viewpager2.widget.ViewPager2 viewPager;

    public FragmentAppManagerBinding(androidx.appcompat.widget.LinearLayoutCompat rootView, ToolbarIncludeBinding includeToolbar, ItemTextBinding layoutPermission, com.google.android.material.tabs.TabLayout tabLayout, androidx.viewpager2.widget.ViewPager2 viewPager) {
        this.rootView = rootView;
        this.includeToolbar = includeToolbar;
        this.layoutPermission = layoutPermission;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
