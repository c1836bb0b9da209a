/*
 * Serves as the small native-ad placeholder. The constructor inflates native_small_shimmer into
 * this view and binds it, and the overrides give BaseNativeAdView the binding's ad root and
 * shimmer view.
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
import app.binding.NativeSmallShimmerBinding;
import app.util.Intrinsics;

public final class MaxNativeAdSmallView extends BaseNativeAdView {
    public NativeSmallShimmerBinding mViewBinding;

    public MaxNativeAdSmallView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Intrinsics.checkNotNullParameter(context, "context");
        // attachToRoot false returns the layout's root itself, which addView attaches and bind
        // then uses to find its child views.
        View inflate = LayoutInflater.from(context).inflate(R.layout.native_small_shimmer, this, false);
        addView(inflate);
        mViewBinding = NativeSmallShimmerBinding.bind(inflate);
    }

    public final NativeSmallShimmerBinding getMViewBinding() {
        return this.mViewBinding;
    }

    /**
     * Throws when rootNativeAd is missing from the binding rather than returning null.
     */
    @Override
    public ConstraintLayout getRootAds() {
        ConstraintLayout constraintLayout = this.mViewBinding.rootNativeAd;
        Intrinsics.checkNotNullExpressionValue(constraintLayout, "mViewBinding.rootNativeAd");
        return constraintLayout;
    }

    /**
     * Fails the same way if the bound layout lacks shimmerViewGift.
     */
    @Override
    public ShimmerFrameLayout getShimerView() {
        ShimmerFrameLayout shimmerFrameLayout = this.mViewBinding.shimmerViewGift;
        Intrinsics.checkNotNullExpressionValue(shimmerFrameLayout, "mViewBinding.shimmerViewGift");
        return shimmerFrameLayout;
    }

    /**
     * Null is rejected; both getters use whatever binding was set last.
     */
    public final void setMViewBinding(NativeSmallShimmerBinding mViewBinding) {
        Intrinsics.checkNotNullParameter(mViewBinding, "<set-?>");
        this.mViewBinding = mViewBinding;
    }
}
