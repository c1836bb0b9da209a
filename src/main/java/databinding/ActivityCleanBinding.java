/*
 * Holds the root ConstraintLayout, the app bar and the toolbar of one layout as passed to the
 * constructor, and getRoot returns that root.
 */
package databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * Views of one layout, stored as given.
 */
public final class ActivityCleanBinding implements ViewBinding {
    public final androidx.constraintlayout.widget.ConstraintLayout rootView;
    public final com.google.android.material.appbar.AppBarLayout appBar;
    public final androidx.appcompat.widget.Toolbar toolbar;

    /**
     * Arguments are stored without any null check.
     */
    public ActivityCleanBinding(androidx.constraintlayout.widget.ConstraintLayout rootView, com.google.android.material.appbar.AppBarLayout appBar, androidx.appcompat.widget.Toolbar toolbar) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.toolbar = toolbar;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
