package base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.appcompat.widget.AppCompatTextView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

/**
 * Base of the AdMob native ad views. A subclass inflates its layout and hands over its parts; this
 * class shows the shimmer while loading and fills the parts from a loaded NativeAd. A part a layout
 * lacks is returned as null.
 */
public abstract class NativeAdBaseView extends FrameLayout {

    public NativeAdBaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public abstract AppCompatImageView getIconView();

    public abstract AppCompatTextView getTitleView();

    public abstract AppCompatTextView getPriceView();

    public abstract AppCompatTextView getSubTitleView();

    public abstract View getViewContainerRate_Price();

    public abstract AppCompatRatingBar getRatingView();

    public abstract NativeAdView getAdView();

    public abstract MediaView getMediaView();

    public abstract ViewGroup getRootAds();

    public abstract AppCompatTextView getCallActionButtonView();

    public abstract ShimmerFrameLayout getShimerView();

    /**
     * Ends the loading state: the shimmer stops and is hidden.
     */
    public void stopLoading() {
        ShimmerFrameLayout shimmer = getShimerView();
        shimmer.stopShimmer();
        shimmer.setVisibility(View.GONE);
    }

    /**
     * Shows a loaded ad: each asset goes into its part (a missing asset hides its part) and the ad
     * view is given the ad, which makes it clickable and counts the impression.
     */
    public void setNativeAd(NativeAd nativeAd) {
        stopLoading();
        NativeAdView adView = getAdView();
        getTitleView().setText(nativeAd.getHeadline());
        adView.setHeadlineView(getTitleView());
        getSubTitleView().setText(nativeAd.getBody());
        adView.setBodyView(getSubTitleView());
        getCallActionButtonView().setText(nativeAd.getCallToAction());
        adView.setCallToActionView(getCallActionButtonView());
        if (nativeAd.getIcon() != null) {
            getIconView().setImageDrawable(nativeAd.getIcon().getDrawable());
            getIconView().setVisibility(View.VISIBLE);
        } else {
            getIconView().setVisibility(View.GONE);
        }
        adView.setIconView(getIconView());
        AppCompatRatingBar ratingView = getRatingView();
        if (ratingView != null) {
            Double stars = nativeAd.getStarRating();
            ratingView.setVisibility(stars != null ? View.VISIBLE : View.GONE);
            if (stars != null) {
                ratingView.setRating(stars.floatValue());
            }
            adView.setStarRatingView(ratingView);
        }
        AppCompatTextView priceView = getPriceView();
        if (priceView != null) {
            priceView.setText(nativeAd.getPrice());
            adView.setPriceView(priceView);
        }
        View ratePrice = getViewContainerRate_Price();
        if (ratePrice != null) {
            boolean any = nativeAd.getStarRating() != null || nativeAd.getPrice() != null;
            ratePrice.setVisibility(any ? View.VISIBLE : View.GONE);
        }
        adView.setMediaView(getMediaView());
        getRootAds().setVisibility(View.VISIBLE);
        adView.setNativeAd(nativeAd);
    }
}
