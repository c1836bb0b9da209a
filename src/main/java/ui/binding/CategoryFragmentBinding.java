/*
 * Binds the category fragment screen: a ConstraintLayout root with an included toolbar, empty and
 * event panels, a progress bar, tabs and a ViewPager2. inflate creates the layout with no parent
 * and checks each required child in order. It wraps the included toolbar in its own
 * ToolbarIncludeBinding and throws naming the first missing child. getIncludeToolbarCategory
 * exposes that toolbar with its Toolbar type.
 */
package ui.binding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.filemanager.systemfile.R;
import com.google.android.material.tabs.TabLayout;
import com.bumptech.glide.d_2;


public final class CategoryFragmentBinding implements ViewBinding {

    public final ConstraintLayout rootView;
    /**
     * Nested binding for the included toolbar layout, built by ToolbarIncludeBinding.bind from the
     * included view.
     */
    public final ToolbarIncludeBinding toolbarInclude;
    public final LinearLayoutCompat llEmpty;
    public final LinearLayoutCompat llEvent;
    public final ProgressBar progressBar;
    public final TabLayout tabLayout;
    public final LinearLayout tvContinue;
    public final ViewPager2 viewPager;

    public CategoryFragmentBinding(final ConstraintLayout rootView, final ToolbarIncludeBinding toolbarInclude, final LinearLayoutCompat llEmpty, final LinearLayoutCompat llEvent, final ProgressBar progressBar, final TabLayout tabLayout, final LinearLayout tvContinue, final ViewPager2 viewPager) {
        this.rootView = rootView;
        this.toolbarInclude = toolbarInclude;
        this.llEmpty = llEmpty;
        this.llEvent = llEvent;
        this.progressBar = progressBar;
        this.tabLayout = tabLayout;
        this.tvContinue = tvContinue;
        this.viewPager = viewPager;
    }

    public static CategoryFragmentBinding inflate(final LayoutInflater layoutInflater) {
        // With a null parent, the root's layout_ attributes are not turned into layout parameters
        // here; the caller adds the view to its container.
        final View inflate = layoutInflater.inflate(R.layout.fragment_category, null, false);
        int id = R.id.includeToolbarCategory;
        // The raw included view is checked for null here before ToolbarIncludeBinding.bind, which
        // then needs its own toolbar child and a LinearLayoutCompat root.
        final View toolbarView = d_2.q(id, inflate);
        if (toolbarView != null) {
            // bind throws its own NullPointerException if the included layout has no toolbar,
            // before any later id here is checked.
            final ToolbarIncludeBinding toolbarInclude = ToolbarIncludeBinding.bind(toolbarView);
            // id is set before each lookup, so the final exception names whichever child was
            // missing.
            id = R.id.llEmpty;
            final LinearLayoutCompat llEmpty = (LinearLayoutCompat) d_2.q(id, inflate);
            if (llEmpty != null) {
                id = R.id.llEvent;
                final LinearLayoutCompat llEvent = (LinearLayoutCompat) d_2.q(id, inflate);
                if (llEvent != null) {
                    id = R.id.progressBar;
                    final ProgressBar progressBar = (ProgressBar) d_2.q(id, inflate);
                    if (progressBar != null) {
                        id = R.id.tabLayout;
                        final TabLayout tabLayout = (TabLayout) d_2.q(id, inflate);
                        if (tabLayout != null) {
                            id = R.id.tvContinue;
                            final LinearLayout tvContinue = (LinearLayout) d_2.q(id, inflate);
                            if (tvContinue != null) {
                                id = R.id.viewPager;
                                final ViewPager2 viewPager = (ViewPager2) d_2.q(id, inflate);
                                if (viewPager != null) {
                                    return new CategoryFragmentBinding((ConstraintLayout)inflate, toolbarInclude, llEmpty, llEvent, progressBar, tabLayout, tvContinue, viewPager);
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(id)));
    }

    public final IncludeToolbarCategory getIncludeToolbarCategory() {
        // Each call creates a new wrapper. The cast holds for bindings made by
        // ToolbarIncludeBinding.bind, which stores a Toolbar, but not necessarily for one built
        // through the public constructor with another view.
        return new IncludeToolbarCategory((androidx.appcompat.widget.Toolbar) toolbarInclude.toolbar);
    }

    /** The included toolbar, typed as the Toolbar it is. */
    public static final class IncludeToolbarCategory {
        public final androidx.appcompat.widget.Toolbar toolbar;

        /**
         * Package-private, so instances are created only within ui.binding, as
         * getIncludeToolbarCategory does.
         */
        IncludeToolbarCategory(androidx.appcompat.widget.Toolbar toolbar) {
            this.toolbar = toolbar;
        }
    }

    @Override
    public final View getRoot() {
        return (View)this.rootView;
    }

}
