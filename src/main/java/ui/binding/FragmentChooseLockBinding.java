/*
 * Keeps the root layout and the two text views for the pattern and PIN choices, exactly as passed
 * in. There is no inflate or bind method, so a caller must find these views itself.
 */
package ui.binding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * Views of one layout, stored as given.
 */
public final class FragmentChooseLockBinding implements ViewBinding {
    public final androidx.appcompat.widget.LinearLayoutCompat rootView;
    public final android.widget.TextView tvPattern;
    public final android.widget.TextView tvPin;

    public FragmentChooseLockBinding(androidx.appcompat.widget.LinearLayoutCompat rootView, android.widget.TextView tvPattern, android.widget.TextView tvPin) {
        this.rootView = rootView;
        this.tvPattern = tvPattern;
        this.tvPin = tvPin;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
