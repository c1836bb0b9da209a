/*
 * Holds a root ConstraintLayout, a ProgressBar, a TabLayout and a ViewPager2, written with fully
 * qualified types instead of imports. Each field is set once by the constructor and never changed.
 */
package ui.binding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * Views of one layout, stored as given.
 */
public final class StorageDetailBinding implements ViewBinding {
    public final androidx.constraintlayout.widget.ConstraintLayout rootView;
    public final android.widget.ProgressBar progressBar;
    public final com.google.android.material.tabs.TabLayout tabLayout;
    public final androidx.viewpager2.widget.ViewPager2 viewPager;

    public StorageDetailBinding(androidx.constraintlayout.widget.ConstraintLayout rootView, android.widget.ProgressBar progressBar, com.google.android.material.tabs.TabLayout tabLayout, androidx.viewpager2.widget.ViewPager2 viewPager) {
        this.rootView = rootView;
        this.progressBar = progressBar;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    /**
     * Returns the root typed as View, unlike the bindings that narrow it.
     */
    @Override
    public View getRoot() {
        return rootView;
    }
}
