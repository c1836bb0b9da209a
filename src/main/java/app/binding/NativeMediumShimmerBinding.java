/*
 * Typed view holder for the medium native-ad loading placeholder. bind looks up the shimmer child
 * inside an already inflated layout and pairs it with the layout's root. getRoot hands that root
 * back to whoever attaches it.
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.filemanager.systemfile.R;

/**
 * Binding of native_medium_shimmer, the loading placeholder of a medium MAX native ad.
 */
public final class NativeMediumShimmerBinding implements ViewBinding {
    public final ConstraintLayout rootNativeAd;
    public final ShimmerFrameLayout shimmerViewGift;

    public NativeMediumShimmerBinding(ConstraintLayout rootNativeAd, ShimmerFrameLayout shimmerViewGift) {
        this.rootNativeAd = rootNativeAd;
        this.shimmerViewGift = shimmerViewGift;
    }

    /**
     * The view passed in must itself be the ConstraintLayout root. It becomes rootNativeAd, so any
     * other root type fails the cast.
     */
    public static NativeMediumShimmerBinding bind(View view) {
        ShimmerFrameLayout shimmerViewGift = ViewBindings.findChildViewById(view, R.id.shimmerViewGift);
        if (shimmerViewGift == null) {
            // A layout without the shimmer child fails here, with the resource name in the
            // message, instead of failing later on first use.
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.shimmerViewGift)));
        }
        return new NativeMediumShimmerBinding((ConstraintLayout) view, shimmerViewGift);
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootNativeAd;
    }
}
