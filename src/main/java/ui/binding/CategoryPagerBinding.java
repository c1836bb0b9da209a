/*
 * Binds the bin screen, whose ConstraintLayout root holds a frame, an included toolbar, an
 * included category date row, empty and event panels, restore and delete actions, progress, tabs
 * and a ViewPager2. inflate looks up each child through one generic helper, which throws naming
 * the first missing id. The two included layouts are bound by their own bind methods. Arguments
 * are evaluated left to right, so lookups follow the constructor's parameter order.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.filemanager.systemfile.R;

public final class CategoryPagerBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final FrameLayout frameLayout;
    public final ToolbarIncludeBinding toolbarInclude;
    /**
     * Nested binding for the included date row; its bind sets rootType 1, so its getRoot returns
     * that row's ConstraintLayout.
     */
    public final CategoryDateItemBinding categoryDate;
    public final LinearLayout llEmpty;
    public final LinearLayoutCompat llEvent;
    public final LinearLayoutCompat llEvent2;
    public final LinearLayout tvContinue;
    public final ProgressBar progressBar;
    public final TabLayout tabLayout;
    public final ViewPager2 viewPager;
    public final LinearLayoutCompat llRestore;
    public final LinearLayoutCompat llDelete;

    public CategoryPagerBinding(final ConstraintLayout rootView, final FrameLayout frameLayout, final ToolbarIncludeBinding toolbarInclude, final CategoryDateItemBinding categoryDate, final LinearLayout llEmpty, final LinearLayoutCompat llEvent, final LinearLayoutCompat llEvent2, final LinearLayout tvContinue, final ProgressBar progressBar, final TabLayout tabLayout, final ViewPager2 viewPager, final LinearLayoutCompat llRestore, final LinearLayoutCompat llDelete) {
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
        this.llRestore = llRestore;
        this.llDelete = llDelete;
    }

    /**
     * Inflates the bin screen with no parent; a missing required view is reported by its name.
     */
    public static CategoryPagerBinding inflate(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_bin, null, false);
        // Each required call infers its view type from the parameter it fills, so a child of the
        // wrong class fails with ClassCastException rather than a missing-view message.
        return new CategoryPagerBinding((ConstraintLayout) view, required(view, R.id.frameLayout),
                ToolbarIncludeBinding.bind(required(view, R.id.toolbarInclude)),
                CategoryDateItemBinding.bind(required(view, R.id.categoryDate)),
                required(view, R.id.llEmpty), required(view, R.id.llEvent), required(view, R.id.llEvent2),
                required(view, R.id.tvContinue), required(view, R.id.progressBar), required(view, R.id.tabLayout),
                required(view, R.id.viewPager), required(view, R.id.llRestore), required(view, R.id.llDelete));
    }

    /**
     * T is inferred at each call site, and no cast is checked inside this method.
     */
    private static <T extends View> T required(View root, int id) {
        T child = ViewBindings.findChildViewById(root, id);
        // A null result means no view with that id was found under root; getResourceName turns the
        // id into its name for the message.
        if (child == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return child;
    }

    @Override
    public final View getRoot() {
        return (View) rootView;
    }
}
