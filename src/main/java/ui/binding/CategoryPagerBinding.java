package ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import viewbinding.ViewBinding;

/**
 * Holds nested bindings for the toolbar include and the category date item next to plain views;
 * getRoot returns only the outer ConstraintLayout.
 */
public final class CategoryPagerBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final FrameLayout frameLayout;
    public final ToolbarIncludeBinding toolbarInclude;
    public final CategoryDateItemBinding categoryDate;
    public final LinearLayout llEmpty;
    public final LinearLayoutCompat llEvent;
    public final LinearLayoutCompat llEvent2;
    public final LinearLayout tvContinue;
    public final ProgressBar progressBar;
    public final TabLayout tabLayout;
    public final ViewPager2 viewPager;

    /**
     * Stores references as given and checks nothing, so a null argument stays null until used.
     */
    public CategoryPagerBinding(final ConstraintLayout rootView, final FrameLayout frameLayout, final ToolbarIncludeBinding toolbarInclude, final CategoryDateItemBinding categoryDate, final LinearLayout llEmpty, final LinearLayoutCompat llEvent, final LinearLayoutCompat llEvent2, final LinearLayout tvContinue, final ProgressBar progressBar, final TabLayout tabLayout, final ViewPager2 viewPager) {
        this.rootView = rootView;
        this.frameLayout = frameLayout;
        this.toolbarInclude = toolbarInclude;
        this.categoryDate = categoryDate;
        this.llEmpty = llEmpty;
        this.llEvent = llEvent;
        this.llEvent2 = llEvent2;
        this.tvContinue = tvContinue;
        this.progressBar = progressBar;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    @Override
    public final View getRoot() {
        return (View) rootView;
    }
}
