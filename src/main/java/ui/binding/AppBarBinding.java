/*
 * Holds the views of a layout whose ConstraintLayout root contains an AppBarLayout and a Toolbar;
 * the caller passes in all three, and getRoot returns the root.
 */
package ui.binding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.appbar.AppBarLayout;

import androidx.viewbinding.ViewBinding;

public final class AppBarBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final AppBarLayout appBar;
    public final Toolbar toolbar;

    public AppBarBinding(final ConstraintLayout rootView, final AppBarLayout appBar, final Toolbar toolbar) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.toolbar = toolbar;
    }

    @Override
    public final View getRoot() {
        return (View) rootView;
    }

}
