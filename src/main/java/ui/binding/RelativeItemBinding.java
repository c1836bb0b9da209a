/*
 * Holds a RelativeLayout root and one TextView, both passed to the constructor; getRoot returns
 * the RelativeLayout.
 */
package ui.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class RelativeItemBinding implements ViewBinding {

    public final RelativeLayout rootView;
    public final TextView textView;

    public RelativeItemBinding (final RelativeLayout rootView, final TextView textView) {
        this.rootView = rootView;
        this.textView = textView;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

}
