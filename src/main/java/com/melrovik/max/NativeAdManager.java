/*
 * Loads one MAX native ad into a view built from either a large or a small layout. loadAd passes
 * TRUE to onFailure when AdsHelper refuses loading. Otherwise it arms a 15-second timeout and
 * builds the view binder and MaxNativeAdView. It then creates the loader with a revenue listener
 * and a native listener holding this manager, onAdLoaded and a failure callback, and starts the
 * load into that view. Each call replaces the view and loader held in the fields.
 */
package com.melrovik.max;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder;
import com.filemanager.systemfile.R;

import app.ads2.NativeAdLoadListener;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import ads.AdsHelper;
import listeners.RevenueListener;
import app.util.Intrinsics;

public final class NativeAdManager {
    public final Context context;
    /**
     * Fixed at construction; it picks the layout and decides whether a media view group is bound.
     */
    public final boolean isLarge;
    public final String adUnitId;
    public MaxNativeAdLoader nativeAdLoader;
    public MaxNativeAdView nativeAdView;
    public MaxAd ad;

    public Handler timeoutHandler;
    public Runnable timeoutRunnable;

    public NativeAdManager(Context context, boolean isLarge) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        this.isLarge = isLarge;
        this.adUnitId = "YOUR_NATIVE_AD_UNIT_ID";
    }

    public final void loadAd(Function1<? super MaxNativeAdView, Unit> onAdLoaded, Function1<? super Boolean, Unit> onFailure) {
        if (!AdsHelper.canLoadAds(this.context)) {
            // Both this refusal and the timeout below pass TRUE to onFailure.
            onFailure.invoke(Boolean.TRUE);
            return;
        }
        // Timeout guard for the load request
        this.timeoutHandler = new Handler(Looper.getMainLooper());
        // Carries onFailure and is queued on the main looper for 15000 ms, that is 15 s.
        // While timeoutHandler is still set, onFailure gets TRUE; the handler itself is left as is.
        Runnable dispatchRunnable = () -> {
            if (this.timeoutHandler != null) {
                onFailure.invoke(Boolean.TRUE);
            }
        };
        this.timeoutRunnable = dispatchRunnable;
        this.timeoutHandler.postDelayed(dispatchRunnable, 15000);
        String adUnitId = this.adUnitId;
        NativeLoadsCallback onLoadFailed = new NativeLoadsCallback(this, onFailure);
        // Throws if the id is null; the constructor always sets it, so the check passes for any
        // instance.
        Intrinsics.checkNotNullParameter(adUnitId, "idNativeAds");
        // Only the large layout has a media view
        MaxNativeAdViewBinder binder = this.isLarge
                ? new MaxNativeAdViewBinder.Builder(R.layout.max_native_large_inflate).setTitleTextViewId(R.id.ad_headline).setBodyTextViewId(R.id.ad_body).setAdvertiserTextViewId(R.id.ad_advertiser).setIconImageViewId(R.id.ad_app_icon).setMediaContentViewGroupId(R.id.ad_media).setOptionsContentViewGroupId(R.id.ad_options_view).setCallToActionButtonId(R.id.ad_call_to_action).build()
                : new MaxNativeAdViewBinder.Builder(R.layout.max_native_small_inflate).setTitleTextViewId(R.id.ad_headline).setBodyTextViewId(R.id.ad_body).setAdvertiserTextViewId(R.id.ad_advertiser).setIconImageViewId(R.id.ad_app_icon).setOptionsContentViewGroupId(R.id.ad_options_view).setCallToActionButtonId(R.id.ad_call_to_action).build();
        // The view is created before the loader because loadAd below takes it as the view to fill.
        this.nativeAdView = new MaxNativeAdView(binder, this.context);
        MaxNativeAdLoader maxNativeAdLoader = new MaxNativeAdLoader(adUnitId, this.context);
        this.nativeAdLoader = maxNativeAdLoader;
        // Attached before loadAd, so it is already in place when loading begins.
        maxNativeAdLoader.setRevenueListener(new RevenueListener(28));
        MaxNativeAdLoader maxNativeAdLoader2 = this.nativeAdLoader;
        if (maxNativeAdLoader2 != null) {
            maxNativeAdLoader2.setNativeAdListener(new NativeAdLoadListener(this, onAdLoaded, onLoadFailed));
        }
        MaxNativeAdLoader maxNativeAdLoader3 = this.nativeAdLoader;
        if (maxNativeAdLoader3 != null) {
            maxNativeAdLoader3.loadAd(this.nativeAdView);
        }
    }
}
