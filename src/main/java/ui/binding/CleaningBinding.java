/*
 * Holds the five views of one cleaning layout, each assigned once; getRoot returns rootView.
 */
package ui.binding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * Views of one layout, stored as given.
 */
public final class CleaningBinding implements ViewBinding {
    public final androidx.constraintlayout.widget.ConstraintLayout rootView;
    public final androidx.constraintlayout.widget.ConstraintLayout clAlready;
    public final com.airbnb.lottie.LottieAnimationView lottie;
    public final com.melrovik.libads.NativeAdSmallView nativeSmall;
    public final android.widget.TextView tvCleaning;

    /**
     * rootView and clAlready share the ConstraintLayout type, so their argument order must match
     * the declaration or the root and inner layout are swapped without a compile error.
     */
    public CleaningBinding(androidx.constraintlayout.widget.ConstraintLayout rootView, androidx.constraintlayout.widget.ConstraintLayout clAlready, com.airbnb.lottie.LottieAnimationView lottie, com.melrovik.libads.NativeAdSmallView nativeSmall, android.widget.TextView tvCleaning) {
        this.rootView = rootView;
        this.clAlready = clAlready;
        this.lottie = lottie;
        this.nativeSmall = nativeSmall;
        this.tvCleaning = tvCleaning;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
