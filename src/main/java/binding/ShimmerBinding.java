package binding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * Binding of a native ad's loading placeholder: the shimmer frame (id shimmer) shown until the ad
 * arrives.
 */
public final class ShimmerBinding implements ViewBinding {
    public final ShimmerFrameLayout rootView;
    public final ShimmerFrameLayout shimmerViewGift;

    public ShimmerBinding(ShimmerFrameLayout rootView, ShimmerFrameLayout shimmerViewGift) {
        this.rootView = rootView;
        this.shimmerViewGift = shimmerViewGift;
    }

    public static ShimmerBinding bind(View view) {
        ShimmerFrameLayout shimmer = (ShimmerFrameLayout) view;
        return new ShimmerBinding(shimmer, shimmer);
    }

    @Override
    public ShimmerFrameLayout getRoot() {
        return rootView;
    }
}
