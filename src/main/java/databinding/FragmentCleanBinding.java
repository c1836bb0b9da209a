/*
 * Holds ten views of one scrolling layout as the constructor receives them. They are the
 * NestedScrollView root, two RecyclerViews, two TextViews, a LinearLayoutCompat, a
 * ConstraintLayout, a FrameLayout and two native ad views.
 */
package databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * Views of one layout, stored as given.
 */
public final class FragmentCleanBinding implements ViewBinding {
    public final androidx.core.widget.NestedScrollView rootView;
    public final androidx.constraintlayout.widget.ConstraintLayout clSearchForApp;
    public final android.widget.FrameLayout frNative;
    public final androidx.appcompat.widget.LinearLayoutCompat llClean;
    public final com.melrovik.max.MaxNativeAdMediumView maxNativeMedium;
    public final com.melrovik.libads.NativeAdMediumView nativeMedium;
    public final androidx.recyclerview.widget.RecyclerView rcvSelectClean;
    public final androidx.recyclerview.widget.RecyclerView rcvStorage;
    public final android.widget.TextView tvClean;
    public final android.widget.TextView tvSearchForApp;

    /**
     * There are no null checks: each field keeps the caller's argument, null included.
     */
    public FragmentCleanBinding(androidx.core.widget.NestedScrollView rootView, androidx.constraintlayout.widget.ConstraintLayout clSearchForApp, android.widget.FrameLayout frNative, androidx.appcompat.widget.LinearLayoutCompat llClean, com.melrovik.max.MaxNativeAdMediumView maxNativeMedium, com.melrovik.libads.NativeAdMediumView nativeMedium, androidx.recyclerview.widget.RecyclerView rcvSelectClean, androidx.recyclerview.widget.RecyclerView rcvStorage, android.widget.TextView tvClean, android.widget.TextView tvSearchForApp) {
        this.rootView = rootView;
        this.clSearchForApp = clSearchForApp;
        this.frNative = frNative;
        this.llClean = llClean;
        this.maxNativeMedium = maxNativeMedium;
        this.nativeMedium = nativeMedium;
        this.rcvSelectClean = rcvSelectClean;
        this.rcvStorage = rcvStorage;
        this.tvClean = tvClean;
        this.tvSearchForApp = tvSearchForApp;
    }

    /**
     * Returns the NestedScrollView root that was given to the constructor.
     */
    @Override
    public View getRoot() {
        return rootView;
    }
}
