/*
 * Holds the category screen's views so code can reach them without lookups. The constructor only
 * stores what it is given, and getRoot returns the ConstraintLayout to use as the screen's
 * content.
 */
package binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.melrovik.libads.NativeAdSmallView;
import com.melrovik.max.MaxNativeAdSmallView;

import ui.binding.ProgressDialogBinding;

/**
 * The category screen (activity_category): the transfer overlay and the two native ad views.
 */
public final class CategoryBinding implements ViewBinding {

    public final ConstraintLayout rootView;
    public final FrameLayout frNative;
    /**
     * loadingMove is a nested binding, so the overlay's own views are reached through it and not
     * through this class.
     */
    public final ProgressDialogBinding loadingMove;
    public final MaxNativeAdSmallView maxNativeMedium;
    public final NativeAdSmallView nativeSmall;

    public CategoryBinding(ConstraintLayout rootView, FrameLayout frNative, ProgressDialogBinding loadingMove, MaxNativeAdSmallView maxNativeMedium, NativeAdSmallView nativeSmall) {
        this.rootView = rootView;
        this.frNative = frNative;
        this.loadingMove = loadingMove;
        this.maxNativeMedium = maxNativeMedium;
        this.nativeSmall = nativeSmall;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
