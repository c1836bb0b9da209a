/*
 * Holds a ConstraintLayout root and the Toolbar inside it, both given to the constructor; getRoot
 * returns that root as a View.
 */
package ui.binding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class ToolbarLayoutBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final Toolbar toolbar;

    public ToolbarLayoutBinding(final ConstraintLayout rootView, final Toolbar toolbar) {
        this.rootView = rootView;
        this.toolbar = toolbar;
    }

    @Override
    public final View getRoot() {
        return (View) rootView;
    }

}
