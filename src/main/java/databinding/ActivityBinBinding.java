/*
 * Holds seven views of one layout exactly as the constructor receives them, including a nested
 * ProgressDialogBinding and two native ad containers. getRoot hands back the ConstraintLayout
 * root.
 */
package databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * Views of one layout, stored as given.
 */
public final class ActivityBinBinding implements ViewBinding {
    public final androidx.constraintlayout.widget.ConstraintLayout rootView;
    public final com.google.android.material.appbar.AppBarLayout appBar;
    public final android.widget.FrameLayout frNative;
    /**
     * This holds the binding of an included layout rather than a view.
     */
    public final ui.binding.ProgressDialogBinding loadingMove;
    public final com.melrovik.max.MaxNativeAdSmallView maxNativeMedium;
    public final com.melrovik.libads.NativeAdSmallView nativeSmall;
    public final androidx.appcompat.widget.Toolbar toolbar;

    /**
     * Nothing is checked here: every field keeps whatever the caller passed, null included.
     */
    public ActivityBinBinding(androidx.constraintlayout.widget.ConstraintLayout rootView, com.google.android.material.appbar.AppBarLayout appBar, android.widget.FrameLayout frNative, ui.binding.ProgressDialogBinding loadingMove, com.melrovik.max.MaxNativeAdSmallView maxNativeMedium, com.melrovik.libads.NativeAdSmallView nativeSmall, androidx.appcompat.widget.Toolbar toolbar) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.frNative = frNative;
        this.loadingMove = loadingMove;
        this.maxNativeMedium = maxNativeMedium;
        this.nativeSmall = nativeSmall;
        this.toolbar = toolbar;
    }

    @Override
    public View getRoot() {
        // Returns the root as passed in, typed as View for the ViewBinding contract.
        return rootView;
    }
}
