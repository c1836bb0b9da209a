/*
 * Holds a root ConstraintLayout and the two text views tvCount and tvSize, each set once by the
 * constructor; getRoot returns the root typed as View.
 */
package ui.binding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * Views of one layout, stored as given.
 */
public final class UninstallingBinding implements ViewBinding {
    public final androidx.constraintlayout.widget.ConstraintLayout rootView;
    public final android.widget.TextView tvCount;
    public final android.widget.TextView tvSize;

    public UninstallingBinding(androidx.constraintlayout.widget.ConstraintLayout rootView, android.widget.TextView tvCount, android.widget.TextView tvSize) {
        this.rootView = rootView;
        this.tvCount = tvCount;
        this.tvSize = tvSize;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
