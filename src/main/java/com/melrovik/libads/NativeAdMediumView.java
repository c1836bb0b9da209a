/*
 * Native ad view for the medium layout. The constructor inflates native_medium once, keeps its
 * root as adView and adds it as a child of this view. Each getter looks its part up in adView by
 * id on every call and caches nothing, so the base class always reads the views now in that tree.
 * The price part and the rate-and-price container are reported as null.
 */
package com.melrovik.libads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.appcompat.widget.AppCompatTextView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.filemanager.systemfile.R;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;

import base.NativeAdBaseView;

/**
 * Ad view for the medium native layout: it inflates native_medium and hands its parts to the base class.
 */
public final class NativeAdMediumView extends NativeAdBaseView {
    private final NativeAdView adView;

    public NativeAdMediumView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // The cast requires native_medium's root to be a NativeAdView. Inflating with attachToRoot
        // false and then calling addView adds the root exactly once, with layout params generated
        // from this view.
        adView = (NativeAdView) LayoutInflater.from(context).inflate(R.layout.native_medium, this, false);
        addView(adView);
    }

    @Override
    public AppCompatImageView getIconView() {
        // findViewById is generic, so a view with this id but of another class throws
        // ClassCastException when it is returned as AppCompatImageView.
        return adView.findViewById(R.id.ad_app_icon);
    }

    @Override
    public AppCompatTextView getTitleView() {
        return adView.findViewById(R.id.ad_headline);
    }

    @Override
    public AppCompatTextView getPriceView() {
        return null;
    }

    @Override
    public AppCompatTextView getSubTitleView() {
        return adView.findViewById(R.id.ad_body);
    }

    @Override
    public View getViewContainerRate_Price() {
        return null;
    }

    @Override
    public AppCompatRatingBar getRatingView() {
        return adView.findViewById(R.id.ad_stars);
    }

    @Override
    public NativeAdView getAdView() {
        return adView;
    }

    @Override
    public MediaView getMediaView() {
        return adView.findViewById(R.id.ad_media);
    }

    @Override
    public LinearLayout getRootAds() {
        return adView.findViewById(R.id.rootNativeAd);
    }

    @Override
    public AppCompatTextView getCallActionButtonView() {
        return adView.findViewById(R.id.ad_call_to_action);
    }

    @Override
    public ShimmerFrameLayout getShimerView() {
        return adView.findViewById(R.id.shimmer);
    }
}
