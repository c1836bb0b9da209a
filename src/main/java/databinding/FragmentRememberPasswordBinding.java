/*
 * Keeps a RelativeLayout root and its tvOk text view exactly as the caller hands them over;
 * getRoot returns that root as the binding's view.
 */
package databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * Views of one layout, stored as given.
 */
public final class FragmentRememberPasswordBinding implements ViewBinding {
    public final android.widget.RelativeLayout rootView;
    public final android.widget.TextView tvOk;

    public FragmentRememberPasswordBinding(android.widget.RelativeLayout rootView, android.widget.TextView tvOk) {
        this.rootView = rootView;
        this.tvOk = tvOk;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
