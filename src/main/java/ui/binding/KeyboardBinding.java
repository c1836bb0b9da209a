/*
 * Holds eleven key text views, tv0 to tv9 and tvX, with their root layout, all given to the
 * constructor. Each field maps one-to-one to a parameter. Because all keys share the TextView
 * type, swapping two arguments would still compile and put a widget under the wrong field.
 */
package ui.binding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * Views of one layout, stored as given.
 */
public final class KeyboardBinding implements ViewBinding {
    public final androidx.appcompat.widget.LinearLayoutCompat rootView;
    public final android.widget.TextView tv0;
    public final android.widget.TextView tv1;
    public final android.widget.TextView tv2;
    public final android.widget.TextView tv3;
    public final android.widget.TextView tv4;
    public final android.widget.TextView tv5;
    public final android.widget.TextView tv6;
    public final android.widget.TextView tv7;
    public final android.widget.TextView tv8;
    public final android.widget.TextView tv9;
    public final android.widget.TextView tvX;

    /**
     * The eleven TextView parameters run tv0 through tv9 and then tvX. Argument order is the only
     * thing tying a widget to its field.
     */
    public KeyboardBinding(androidx.appcompat.widget.LinearLayoutCompat rootView, android.widget.TextView tv0, android.widget.TextView tv1, android.widget.TextView tv2, android.widget.TextView tv3, android.widget.TextView tv4, android.widget.TextView tv5, android.widget.TextView tv6, android.widget.TextView tv7, android.widget.TextView tv8, android.widget.TextView tv9, android.widget.TextView tvX) {
        this.rootView = rootView;
        this.tv0 = tv0;
        this.tv1 = tv1;
        this.tv2 = tv2;
        this.tv3 = tv3;
        this.tv4 = tv4;
        this.tv5 = tv5;
        this.tv6 = tv6;
        this.tv7 = tv7;
        this.tv8 = tv8;
        this.tv9 = tv9;
        this.tvX = tvX;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
