package com.melrovik.max;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.applovin.impl.sdk.j0_2;
import com.applovin.mediation.ads.MaxAppOpenAd;
import com.applovin.sdk.AppLovinSdk;

import app.ads2.AdShowCallback;
import app.ads2.InterstitialAdListener;
import app.ads2.KindedAdListener;
import app.functions.Callback;
import app.revenue.RevenueListener;
import app.util.Intrinsics;
import media.ModeDispatcher;

/**
 * Loads and shows one MAX app open ad. isShowingAd is static, so every instance shares it.
 */
public final class AppOpenAdManager {
    public final Context context;
    public final String adUnitId;

    public MaxAppOpenAd appOpenAd;
    public boolean isLoading;
    public static boolean isShowingAd;

    public Handler timeoutHandler;
    public j0_2 timeoutRunnable;

    public static final ModeDispatcher defaults = new ModeDispatcher(6, 0);

    public AppOpenAdManager(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        this.adUnitId = "YOUR_APP_OPEN_AD_UNIT_ID";
    }

    /**
     * While a load is in progress, callback2 runs at once and no second request starts.
     */
    public final void loadAd(Callback callback, Callback callback2) {
        if (this.isLoading) {
            callback2.invoke();
            return;
        }
        // Timeout guard for the load request
        this.timeoutHandler = new Handler(Looper.getMainLooper());
        // This runnable carries callback2 and is queued on the main looper for 10000 ms, that is
        // 10 s.
        j0_2 timeoutRunnable = new j0_2(29, this, callback2);
        this.timeoutRunnable = timeoutRunnable;
        this.timeoutHandler.postDelayed(timeoutRunnable, 10000);
        this.isLoading = true;
        String adUnitId = this.adUnitId;
        MaxAppOpenAdManager$loadAd$2 maxAppOpenAdManager$loadAd$2 = new MaxAppOpenAdManager$loadAd$2(callback);
        MaxAppOpenAdManager$loadAd$3 maxAppOpenAdManager$loadAd$3 = new MaxAppOpenAdManager$loadAd$3(this, callback2);
        // Each load makes a new MaxAppOpenAd and drops the reference to any earlier one.
        MaxAppOpenAd maxAppOpenAd = new MaxAppOpenAd(adUnitId, this.context);
        this.appOpenAd = maxAppOpenAd;
        maxAppOpenAd.setListener(new InterstitialAdListener(this, maxAppOpenAdManager$loadAd$2, maxAppOpenAdManager$loadAd$3));
        MaxAppOpenAd maxAppOpenAd2 = this.appOpenAd;
        if (maxAppOpenAd2 != null) {
            maxAppOpenAd2.loadAd();
        }
    }

    /**
     * Returns without calling callback while an ad is showing. It also skips the show, without
     * calling callback, unless the SDK is initialized and the ad is ready.
     */
    public final void showAd(AdShowCallback callback) {
        if (isShowingAd) {
            return;
        }
        boolean canShow = false;
        if (this.appOpenAd != null && AppLovinSdk.getInstance(this.context).isInitialized()) {
            MaxAppOpenAd maxAppOpenAd = this.appOpenAd;
            if (maxAppOpenAd != null && maxAppOpenAd.isReady()) {
                canShow = true;
            }
        }
        if (canShow) {
            MaxAppOpenAd maxAppOpenAd2 = this.appOpenAd;
            if (maxAppOpenAd2 != null) {
                // The load listener is swapped for one bound to callback before showAd, so show
                // events reach the caller.
                maxAppOpenAd2.setListener(new KindedAdListener(callback, 0));
            }
            MaxAppOpenAd maxAppOpenAd3 = this.appOpenAd;
            if (maxAppOpenAd3 != null) {
                maxAppOpenAd3.setRevenueListener(new RevenueListener(26));
            }
            MaxAppOpenAd maxAppOpenAd4 = this.appOpenAd;
            if (maxAppOpenAd4 != null) {
                maxAppOpenAd4.showAd();
            }
        }
    }
}
