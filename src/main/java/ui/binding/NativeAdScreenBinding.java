/*
 * Holds a screen's views: a content frame, an ad container, two small native ad views of different
 * classes, a toolbar and a nested ProgressDialogBinding named loadingMove. The constructor
 * receives every view, and getRoot returns the ConstraintLayout root.
 */
package ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.melrovik.libads.NativeAdSmallView;
import com.melrovik.max.MaxNativeAdSmallView;

import androidx.viewbinding.ViewBinding;

public final class NativeAdScreenBinding implements ViewBinding {

    public final ConstraintLayout rootView;
    public final FrameLayout adContainer;
    public final FrameLayout contentFrame;
    /**
     * Nested binding; its root and children are reached through its own fields, not through this
     * class.
     */
    public final ProgressDialogBinding loadingMove;
    public final MaxNativeAdSmallView maxNativeMedium;
    public final NativeAdSmallView nativeSmall;
    public final Toolbar toolbar;

    public NativeAdScreenBinding(final ConstraintLayout rootView, final FrameLayout adContainer, final FrameLayout contentFrame, final ProgressDialogBinding loadingMove, final MaxNativeAdSmallView maxNativeMedium, final NativeAdSmallView nativeSmall, final Toolbar toolbar) {
        this.rootView = rootView;
        this.adContainer = adContainer;
        this.contentFrame = contentFrame;
        this.loadingMove = loadingMove;
        this.maxNativeMedium = maxNativeMedium;
        this.nativeSmall = nativeSmall;
        this.toolbar = toolbar;
    }

    @Override
    public final View getRoot() {
        return (View) rootView;
    }

}
