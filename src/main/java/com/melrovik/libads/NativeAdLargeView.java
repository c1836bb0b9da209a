/*
 * Inflates the large native ad layout into this frame and checks that every child view it needs is
 * present. If a child is missing, construction fails with the name of that child's id. On success
 * it keeps the found views in one binding, which every getter then reads. Those getters fill in
 * the abstract slots of NativeAdBaseView (icon, title, body text, rating, media, call to action,
 * root and shimmer). The price view and the rate/price container come back as null, so this layout
 * offers neither.
 */
package com.melrovik.libads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.filemanager.systemfile.R;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;

import app.util.Intrinsics;
import base.NativeAdBaseView;
import binding.NativeLargeBinding;
import binding.ShimmerBinding;
import com.bumptech.glide.d_2;

public final class NativeAdLargeView extends NativeAdBaseView{
    /**
     * Assigned only on the success path of the constructor. Every getter below reads from it, so
     * it is never left half built.
     */
    public final NativeLargeBinding viewBinding;

    @Override
    public AppCompatImageView getIconView() {
        // Each getter returns a binding field after a not-null check, and the check's message
        // names that field.
        AppCompatImageView appCompatImageView = viewBinding.adAppIcon;
        Intrinsics.checkNotNullExpressionValue(appCompatImageView, "mViewBinding.adAppIcon");
        return appCompatImageView;
    }

    @Override
    public AppCompatTextView getTitleView() {
        AppCompatTextView appCompatTextView = viewBinding.adHeadline;
        Intrinsics.checkNotNullExpressionValue(appCompatTextView, "mViewBinding.adHeadline");
        return appCompatTextView;
    }

    @Override
    public AppCompatTextView getPriceView() {
        // Returns null instead of a view, because this layout has no price field.
        return null;
    }

    @Override
    public AppCompatTextView getSubTitleView() {
        AppCompatTextView appCompatTextView = viewBinding.adBody;
        Intrinsics.checkNotNullExpressionValue(appCompatTextView, "mViewBinding.adBody");
        return appCompatTextView;
    }

    @Override
    public View getViewContainerRate_Price() {
        // Also null, since this layout has no container for both rating and price.
        return null;
    }

    @Override
    public AppCompatRatingBar getRatingView() {
        AppCompatRatingBar appCompatRatingBar = viewBinding.adStars;
        Intrinsics.checkNotNullExpressionValue(appCompatRatingBar, "mViewBinding.adStars");
        return appCompatRatingBar;
    }

    public NativeAdLargeView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Intrinsics.checkNotNullParameter(context, "context");
        // Inflating with attachToRoot false makes inflate return the layout's own root rather than
        // this frame. That root is added by hand on the next line and later cast to NativeAdView.
        View inflate = LayoutInflater.from(context).inflate(R.layout.native_large, this, false);
        addView(inflate);
        // Look up every required child view; the last id tried names the missing one.
        int i = R.id.ad_app_icon;
        // In each step, a null result skips the rest of the chain and falls through to the throw
        // below. By then i holds the id of the view that failed.
        AppCompatImageView appCompatImageView = (AppCompatImageView) d_2.q(R.id.ad_app_icon, inflate);
        if (appCompatImageView != null) {
            i = R.id.ad_body;
            AppCompatTextView appCompatTextView = (AppCompatTextView) d_2.q(R.id.ad_body, inflate);
            if (appCompatTextView != null) {
                i = R.id.ad_call_to_action;
                AppCompatTextView appCompatTextView2 = (AppCompatTextView) d_2.q(R.id.ad_call_to_action, inflate);
                if (appCompatTextView2 != null) {
                    i = R.id.ad_headline;
                    AppCompatTextView appCompatTextView3 = (AppCompatTextView) d_2.q(R.id.ad_headline, inflate);
                    if (appCompatTextView3 != null) {
                        i = R.id.ad_media;
                        MediaView mediaView = (MediaView) d_2.q(R.id.ad_media, inflate);
                        if (mediaView != null) {
                            i = R.id.ad_options_view;
                            FrameLayout frameLayout = (FrameLayout) d_2.q(R.id.ad_options_view, inflate);
                            if (frameLayout != null) {
                                i = R.id.ad_stars;
                                AppCompatRatingBar appCompatRatingBar = (AppCompatRatingBar) d_2.q(R.id.ad_stars, inflate);
                                if (appCompatRatingBar != null) {
                                    // The inflated root itself is the NativeAdView. It is passed
                                    // to the binding twice, once in the first argument and once in
                                    // the ninth.
                                    NativeAdView nativeAdView = (NativeAdView) inflate;
                                    i = R.id.body;
                                    // The body, content and tv_ad views only need to exist. None
                                    // of them is stored in the binding.
                                    RelativeLayout relativeLayout = (RelativeLayout) d_2.q(R.id.body, inflate);
                                    if (relativeLayout != null) {
                                        // This id comes from the AppLovin SDK's R class, not the
                                        // app's own R. An error for it would report that
                                        // resource's name.
                                        i = com.applovin.sdk.R.id.content;
                                        ConstraintLayout constraintLayout = (ConstraintLayout) d_2.q(com.applovin.sdk.R.id.content, inflate);
                                        if (constraintLayout != null) {
                                            i = R.id.rootNativeAd;
                                            LinearLayout linearLayout = (LinearLayout) d_2.q(R.id.rootNativeAd, inflate);
                                            if (linearLayout != null) {
                                                i = R.id.shimmer;
                                                View shimmerView = d_2.q(R.id.shimmer, inflate);
                                                if (shimmerView != null) {
                                                    // The shimmer child is wrapped in its own binding.
                                                    // getShimerView later reaches shimmerViewGift
                                                    // through it.
                                                    ShimmerBinding shimmerBinding = ShimmerBinding.bind(shimmerView);
                                                    i = R.id.tv_ad;
                                                    TextView textView = (TextView) d_2.q(R.id.tv_ad, inflate);
                                                    if (textView != null) {
                                                        viewBinding = new NativeLargeBinding(nativeAdView, appCompatImageView, appCompatTextView, appCompatTextView2, appCompatTextView3, mediaView, frameLayout, appCompatRatingBar, nativeAdView, linearLayout, shimmerBinding);
                                                        // Returning here skips the throw, which is reached
                                                        // only when some lookup gave null.
                                                        return;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives the full "package:type/entry" form. For example, a missing media
        // view leaves i at R.id.ad_media, so the message ends with something like ":id/ad_media".
        String resourceName = inflate.getResources().getResourceName(i);
        // Failing here stops construction, so no instance can exist with viewBinding unset.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public NativeAdView getAdView() {
        // This returns the NativeAdView stored in the binding, which is the layout root checked in
        // the constructor.
        NativeAdView nativeAdView = viewBinding.adView;
        Intrinsics.checkNotNullExpressionValue(nativeAdView, "mViewBinding.adView");
        return nativeAdView;
    }

    @Override
    public MediaView getMediaView() {
        MediaView mediaView = viewBinding.adMedia;
        Intrinsics.checkNotNullExpressionValue(mediaView, "mViewBinding.adMedia");
        return mediaView;
    }

    @Override
    public LinearLayout getRootAds() {
        // The LinearLayout with id rootNativeAd, found inside the inflated layout. It is not the
        // inflated root itself.
        LinearLayout linearLayout = viewBinding.rootNativeAd;
        Intrinsics.checkNotNullExpressionValue(linearLayout, "mViewBinding.rootNativeAd");
        return linearLayout;
    }

    @Override
    public AppCompatTextView getCallActionButtonView() {
        AppCompatTextView appCompatTextView = viewBinding.adCallToAction;
        Intrinsics.checkNotNullExpressionValue(appCompatTextView, "mViewBinding.adCallToAction");
        return appCompatTextView;
    }

    @Override
    public ShimmerFrameLayout getShimerView() {
        // The shimmer frame sits one level down, inside the nested ShimmerBinding built in the
        // constructor.
        ShimmerFrameLayout shimmerFrameLayout = viewBinding.shimmer.shimmerViewGift;
        Intrinsics.checkNotNullExpressionValue(shimmerFrameLayout, "mViewBinding.shimmer.shimmerViewGift");
        return shimmerFrameLayout;
    }
}
