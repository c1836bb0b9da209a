/*
 * Hosts a large Google native ad layout with a shimmer loading placeholder, and hands its child
 * views to NativeAdBaseView through overridden getters. The constructor inflates the layout,
 * checks every required child ID in a fixed order and stores the results in viewBinding. If any ID
 * fails, it throws instead of returning. Each getter reads viewBinding, so the field must be
 * populated by the constructor or setMViewBinding before any getter is called. Price and the
 * rate/price container are absent from this layout, so their getters return null.
 */
package com.melrovik.libads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.appcompat.widget.AppCompatTextView;

import base.NativeAdBaseView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.filemanager.systemfile.R;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;

import binding.NativeAdBinding;
import binding.ShimmerBinding;

import kotlin.jvm.internal.Intrinsics;
import com.bumptech.glide.c_2;
import app.util.NullChecks;

public final class NativeAdGiftViewLanguage extends NativeAdBaseView {
    /**
     * Public and mutable; getters read it on every call, so assigning a new binding changes what
     * each later getter returns.
     */
    public NativeAdBinding viewBinding;
    public NativeAdGiftViewLanguage(Context context, AttributeSet attrs) {
        super(context, attrs);
        NullChecks.checkParameterNotNull(context, "context");
        // Inflated with attachToRoot false and added explicitly next, so view is the inflated root
        // rather than this, and can be cast and checked below.
        View view = LayoutInflater.from(context).inflate(R.layout.mlb_view_google_big_native_gift_language, this, false);
        addView(view);
        // Each ID is passed to c_2.n with the inflated root and the result is checked for null,
        // while i holds the ID being checked. When a result is null, the matching else branch
        // leaves that ID in i and control falls to the final throw. For example, a null for
        // ad_headline leaves i as ad_headline, and the message names that resource.
        int i = R.id.ad_app_icon;
        AppCompatImageView appCompatImageView = (AppCompatImageView) c_2.n(i, view);
        if (appCompatImageView != null) {
            i = R.id.ad_attribution;
            TextView textView = (TextView) c_2.n(i, view);

            if (textView != null) {
                i = R.id.ad_body;
                AppCompatTextView appCompatTextView = (AppCompatTextView) c_2.n(i, view);

                if (appCompatTextView != null) {
                    i = R.id.ad_call_to_action;
                    AppCompatTextView appCompatTextView2 = (AppCompatTextView) c_2.n(i, view);

                    if (appCompatTextView2 != null) {
                        i = R.id.ad_headline;
                        AppCompatTextView appCompatTextView3 = (AppCompatTextView) c_2.n(i, view);

                        if (appCompatTextView3 != null) {
                            i = R.id.ad_media;
                            MediaView mediaView = (MediaView) c_2.n(i, view);

                            if (mediaView != null) {
                                i = R.id.ad_stars;
                                AppCompatRatingBar appCompatRatingBar = (AppCompatRatingBar) c_2.n(i, view);
                                if (appCompatRatingBar != null) {
                                    // The root itself is cast, not a child, so the layout's top
                                    // element must be a NativeAdView or this throws
                                    // ClassCastException. The same object later fills both
                                    // NativeAdView slots of the binding.
                                    NativeAdView nativeAdView = (NativeAdView) view;
                                    i = R.id.rootNativeAd;
                                    LinearLayout linearLayout = (LinearLayout) c_2.n(i, view);
                                    if (linearLayout != null) {
                                        i = R.id.shimmer;
                                        View shimmerContainer = c_2.n(i, view);
                                        if (shimmerContainer != null) {
                                            // The shimmer placeholder must contain the same child views as the ad layout
                                            if ((AppCompatImageView) c_2.n(R.id.ad_app_icon, shimmerContainer) == null) {
                                                // Unlike the outer checks, a failure in this chain
                                                // throws from the shimmer branch below, with the ID
                                                // named through the shimmer container's resources.
                                                i = R.id.ad_app_icon;
                                            } else {
                                                if ((TextView) c_2.n(R.id.ad_attribution, shimmerContainer) == null) {
                                                    i = R.id.ad_attribution;
                                                } else {
                                                    if ((AppCompatTextView) c_2.n(R.id.ad_body, shimmerContainer) == null) {
                                                        i = R.id.ad_body;
                                                    } else {
                                                        if ((AppCompatTextView) c_2.n(R.id.ad_call_to_action, shimmerContainer) == null) {
                                                            i = R.id.ad_call_to_action;
                                                        } else {
                                                            if ((AppCompatTextView) c_2.n(R.id.ad_headline, shimmerContainer) == null) {
                                                                i = R.id.ad_headline;
                                                            } else {
                                                                if ((MediaView) c_2.n(R.id.ad_media, shimmerContainer) == null) {
                                                                    i = R.id.ad_media;
                                                                } else {
                                                                    if ((AppCompatRatingBar) c_2.n(R.id.ad_stars, shimmerContainer) == null) {
                                                                        i = R.id.ad_stars;
                                                                    } else {
                                                                        if ((LinearLayout) c_2.n(R.id.rootNativeAd, shimmerContainer) == null) {
                                                                            i = R.id.rootNativeAd;
                                                                        } else {
                                                                            // The shimmer container is cast to
                                                                            // ShimmerFrameLayout for both ShimmerBinding
                                                                            // arguments; a container of another type throws
                                                                            // ClassCastException here.
                                                                            viewBinding = new NativeAdBinding(nativeAdView, appCompatImageView, appCompatTextView,
                                                                                    appCompatTextView2, appCompatTextView3, mediaView, appCompatRatingBar,
                                                                                    nativeAdView, linearLayout, new ShimmerBinding(
                                                                            (ShimmerFrameLayout) shimmerContainer,
                                                                                            (ShimmerFrameLayout) shimmerContainer));
                                                                            // The only exit from the constructor without an
                                                                            // exception, reached only after every check on both
                                                                            // the ad layout and the shimmer container has
                                                                            // passed.
                                                                            return;
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                            // Reached only from a failed shimmer-side check; i
                                            // then holds the first ID the shimmer container
                                            // lacked.
                                            throw new NullPointerException("Missing required view with ID: ".concat(shimmerContainer.getResources().getResourceName(i)));
                                        }
                                        // Reached only when the shimmer result is null; setting i
                                        // here sends control to the final throw naming the shimmer
                                        // ID.
                                        i = R.id.shimmer;
                                    } else {
                                        i = R.id.rootNativeAd;
                                    }
                                } else {
                                    i = R.id.ad_stars;
                                }
                            }
                        } else {
                            i = R.id.ad_headline;
                        }
                    } else {
                        i = R.id.ad_call_to_action;
                    }
                } else {
                    i = R.id.ad_body;
                }
            } else {
                i = R.id.ad_attribution;
            }
        }
        // Every outer failure ends here. getResourceName turns the numeric ID into its full
        // resource name, so a missing body view gives "Missing required view with ID: " followed
        // by the package, ":id/" and "ad_body".
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
    /**
     * Like most getters here, reads one binding field and passes it through
     * NullChecks.checkValueNotNull before returning it. If viewBinding itself is null, the field
     * access throws NullPointerException first.
     */
    @Override
    public AppCompatImageView getIconView() {
        AppCompatImageView adAppIcon = viewBinding.adAppIcon;
        NullChecks.checkValueNotNull(adAppIcon, "mViewBinding.adAppIcon");
        return adAppIcon;
    }
    /**
     * This layout has no price view, so callers through NativeAdBaseView must accept null.
     */
    @Override
    public AppCompatTextView getPriceView() {
        return null;
    }
    /**
     * Returned without the null check the other view getters apply, so a null rating view reaches
     * the caller as is.
     */
    @Override
    public AppCompatRatingBar getRatingView() {
        return viewBinding.adStars;
    }
    @Override
    public AppCompatTextView getSubTitleView() {
        AppCompatTextView adBody = viewBinding.adBody;
        NullChecks.checkValueNotNull(adBody, "mViewBinding.adBody");
        return adBody;
    }
    @Override
    public AppCompatTextView getTitleView() {
        AppCompatTextView adHeadline = viewBinding.adHeadline;
        NullChecks.checkValueNotNull(adHeadline, "mViewBinding.adHeadline");
        return adHeadline;
    }
    @Override
    public AppCompatTextView getCallActionButtonView() {
        AppCompatTextView adCallToAction = viewBinding.adCallToAction;
        NullChecks.checkValueNotNull(adCallToAction, "mViewBinding.adCallToAction");
        return adCallToAction;
    }
    @Override
    public LinearLayout getRootAds() {
        LinearLayout rootNativeAd = viewBinding.rootNativeAd;
        NullChecks.checkValueNotNull(rootNativeAd, "mViewBinding.rootNativeAd");
        return rootNativeAd;
    }
    @Override
    public MediaView getMediaView() {
        MediaView adMedia = viewBinding.adMedia;
        NullChecks.checkValueNotNull(adMedia, "mViewBinding.adMedia");
        return adMedia;
    }
    @Override
    public NativeAdView getAdView() {
        NativeAdView adView = viewBinding.adView;
        NullChecks.checkValueNotNull(adView, "mViewBinding.adView");
        return adView;
    }
    /**
     * No rate/price container exists in this layout, so callers get null here as with
     * getPriceView.
     */
    @Override
    public View getViewContainerRate_Price() {
        return null;
    }

    /**
     * Reads through the nested ShimmerBinding and checks the result with Kotlin's Intrinsics
     * rather than NullChecks. The spelling of the name must match the base class method it
     * overrides.
     */
    @Override
    public ShimmerFrameLayout getShimerView() {
        ShimmerFrameLayout shimmerView = viewBinding.shimmer.shimmerViewGift;
        Intrinsics.checkNotNullExpressionValue(shimmerView, "mViewBinding.shimmer.shimmerViewGift");
        return shimmerView;
    }

    /**
     * Returns the field as is, with no null check, unlike the view getters.
     */
    public final NativeAdBinding getMViewBinding() {
        return viewBinding;
    }

    /**
     * Rejects a null binding, so this setter cannot leave the getters without a binding. Assigning
     * the public field directly skips this check.
     */
    public final void setMViewBinding(NativeAdBinding viewBinding) {
        NullChecks.checkParameterNotNull(viewBinding, "<set-?>");
        this.viewBinding = viewBinding;
    }
}
