/*
 * Holds the views of a screen with an app bar, a toolbar, an ad container and two small native ad
 * views of different classes, plus a nested ProgressDialogBinding. The constructor receives every
 * view, and getRoot returns the ConstraintLayout root.
 */
package ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.melrovik.libads.NativeAdSmallView;
import com.melrovik.max.MaxNativeAdSmallView;
import com.google.android.material.appbar.AppBarLayout;

import androidx.viewbinding.ViewBinding;

public final class NativeAdLayoutBinding implements ViewBinding {

    public final ConstraintLayout rootView;
    public final AppBarLayout appBar;
    public final FrameLayout adContainer;
    /**
     * Nested ProgressDialogBinding; views such as tvCancel and progressLoading are reached through
     * it.
     */
    public final ProgressDialogBinding toolbarScreen;
    public final MaxNativeAdSmallView maxAdView;
    public final NativeAdSmallView nativeAdView;
    public final Toolbar toolbar;

    public NativeAdLayoutBinding(final ConstraintLayout rootView, final AppBarLayout appBar, final FrameLayout adContainer, final ProgressDialogBinding toolbarScreen, final MaxNativeAdSmallView maxAdView, final NativeAdSmallView nativeAdView, final Toolbar toolbar) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.adContainer = adContainer;
        this.toolbarScreen = toolbarScreen;
        this.maxAdView = maxAdView;
        this.nativeAdView = nativeAdView;
        this.toolbar = toolbar;
    }

    @Override
    public final View getRoot() {
        return (View) rootView;
    }

}
