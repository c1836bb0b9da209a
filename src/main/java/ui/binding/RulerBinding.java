/*
 * Holds a ConstraintLayout root and the RulerView inside it, both supplied by the caller; getRoot
 * returns the root for the caller to attach.
 */
package ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.elsunhoty.rulerpicker.lib.RulerView;

import androidx.viewbinding.ViewBinding;

public final class RulerBinding implements ViewBinding {

    public final ConstraintLayout rootView;
    public final RulerView rulerView;

    public RulerBinding (final ConstraintLayout rootView, final RulerView rulerView) {
        this.rootView = rootView;
        this.rulerView = rulerView;
    }

    @Override
    public final View getRoot() {
        return (View) rootView;
    }

}
