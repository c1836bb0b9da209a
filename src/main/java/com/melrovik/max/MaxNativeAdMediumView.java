/*
 * Serves as the medium native-ad placeholder. The constructor inflates native_medium_shimmer into
 * this view and binds it, and the two overrides hand the binding's ad root and shimmer view to
 * BaseNativeAdView.
 */
package com.melrovik.max;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.filemanager.systemfile.R;

import app.ads2.BaseNativeAdView;
import app.binding.NativeMediumShimmerBinding;
import app.util.Intrinsics;

public final class MaxNativeAdMediumView extends BaseNativeAdView {
    public NativeMediumShimmerBinding mViewBinding;

    public MaxNativeAdMediumView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Intrinsics.checkNotNullParameter(context, "context");
        // Inflated with attachToRoot false so the layout's own root is returned; addView then
        // attaches it, and bind reads the child views from that root.
        View inflate = LayoutInflater.from(context).inflate(R.layout.native_medium_shimmer, this, false);
        addView(inflate);
        mViewBinding = NativeMediumShimmerBinding.bind(inflate);
    }

    public final NativeMediumShimmerBinding getMViewBinding() {
        return this.mViewBinding;
    }

    /**
     * Throws if the binding has no rootNativeAd instead of handing null to the base class.
     */
    @Override
    public ConstraintLayout getRootAds() {
        ConstraintLayout constraintLayout = this.mViewBinding.rootNativeAd;
        Intrinsics.checkNotNullExpressionValue(constraintLayout, "mViewBinding.rootNativeAd");
        return constraintLayout;
    }

    /**
     * Same null check as getRootAds, applied to the shimmer view inside the bound layout.
     */
    @Override
    public ShimmerFrameLayout getShimerView() {
        ShimmerFrameLayout shimmerFrameLayout = this.mViewBinding.shimmerViewGift;
        Intrinsics.checkNotNullExpressionValue(shimmerFrameLayout, "mViewBinding.shimmerViewGift");
        return shimmerFrameLayout;
    }

    /**
     * Rejects null; getRootAds and getShimerView read the new binding on their next call.
     */
    public final void setMViewBinding(NativeMediumShimmerBinding mViewBinding) {
        Intrinsics.checkNotNullParameter(mViewBinding, "<set-?>");
        this.mViewBinding = mViewBinding;
    }
}
