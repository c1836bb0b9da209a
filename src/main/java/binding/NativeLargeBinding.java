/*
 * Holds the views of the large AdMob native layout as fields that the constructor fills once. Next
 * to the asset views a NativeAdView is told about (headline, body, call to action, icon, stars,
 * media), it keeps a FrameLayout for ad options and a nested ShimmerBinding for the loading
 * placeholder.
 */
package binding;

import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;

/**
 * Binding of native_large, the large AdMob native layout (root: NativeAdView).
 */
public final class NativeLargeBinding implements ViewBinding {
    public final NativeAdView rootView;
    public final AppCompatImageView adAppIcon;
    public final AppCompatTextView adBody;
    public final AppCompatTextView adCallToAction;
    public final AppCompatTextView adHeadline;
    public final MediaView adMedia;
    /**
     * adOptionsView is a plain FrameLayout, so anything shown in it is added by the code that
     * fills the ad and not by this binding.
     */
    public final FrameLayout adOptionsView;
    public final AppCompatRatingBar adStars;
    public final NativeAdView adView;
    public final LinearLayout rootNativeAd;
    public final ShimmerBinding shimmer;

    public NativeLargeBinding(NativeAdView rootView, AppCompatImageView adAppIcon, AppCompatTextView adBody,
                              AppCompatTextView adCallToAction, AppCompatTextView adHeadline, MediaView adMedia,
                              FrameLayout adOptionsView, AppCompatRatingBar adStars, NativeAdView adView,
                              LinearLayout rootNativeAd, ShimmerBinding shimmer) {
        this.rootView = rootView;
        this.adAppIcon = adAppIcon;
        this.adBody = adBody;
        this.adCallToAction = adCallToAction;
        this.adHeadline = adHeadline;
        this.adMedia = adMedia;
        this.adOptionsView = adOptionsView;
        this.adStars = adStars;
        this.adView = adView;
        this.rootNativeAd = rootNativeAd;
        this.shimmer = shimmer;
    }

    /**
     * Returns the NativeAdView root, so a caller that adds this layout to a parent adds the whole
     * ad.
     */
    @Override
    public NativeAdView getRoot() {
        return rootView;
    }
}
