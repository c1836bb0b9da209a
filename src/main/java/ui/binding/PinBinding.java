/*
 * Holds a PIN screen's views: a nested KeyboardBinding for the keypad, four digit slots and four
 * text views, under a RelativeLayout root. Everything is passed in and stored as is. With no
 * factory here, a caller must build the KeyboardBinding first and hand it in.
 */
package ui.binding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * Views of one layout, stored as given.
 */
public final class PinBinding implements ViewBinding {
    public final android.widget.RelativeLayout rootView;
    public final KeyboardBinding keypad;
    /**
     * pin1 to pin4 are four separate fields rather than an array, so code that fills them must
     * address each one by name.
     */
    public final android.widget.TextView pin1;
    public final android.widget.TextView pin2;
    public final android.widget.TextView pin3;
    public final android.widget.TextView pin4;
    public final android.widget.TextView tvChoose;
    public final android.widget.TextView tvError;
    public final android.widget.TextView tvNext;
    public final android.widget.TextView tvSetAPin;

    public PinBinding(android.widget.RelativeLayout rootView, KeyboardBinding keypad, android.widget.TextView pin1, android.widget.TextView pin2, android.widget.TextView pin3, android.widget.TextView pin4, android.widget.TextView tvChoose, android.widget.TextView tvError, android.widget.TextView tvNext, android.widget.TextView tvSetAPin) {
        this.rootView = rootView;
        this.keypad = keypad;
        this.pin1 = pin1;
        this.pin2 = pin2;
        this.pin3 = pin3;
        this.pin4 = pin4;
        this.tvChoose = tvChoose;
        this.tvError = tvError;
        this.tvNext = tvNext;
        this.tvSetAPin = tvSetAPin;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
