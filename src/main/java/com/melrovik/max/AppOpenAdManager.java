/*
 * Loads and shows one MAX app-open ad per manager. loadAd answers at once through its second
 * callback if a load is already running. Otherwise it arms a 10-second main-looper timeout, builds
 * a fresh MaxAppOpenAd and starts loading it, with a listener that holds this manager and both
 * callbacks. showAd later shows that ad only when it exists, the SDK is initialized and the ad is
 * ready, first swapping in a listener for the caller's callback and a revenue listener.
 */
package com.melrovik.max;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.ads.MaxAppOpenAd;
import com.applovin.sdk.AppLovinSdk;

import app.ads2.AdsCallback;
import app.ads2.InterstitialAdListener;
import app.ads2.KindedAdListener;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import listeners.RevenueListener;
import app.util.Intrinsics;

public final class AppOpenAdManager {
    public final Context context;
    public final String adUnitId;

    public MaxAppOpenAd appOpenAd;
    public boolean isLoading;
    /**
     * Static, so every instance sees the same value; showAd only reads it, and while it is true
     * showAd returns at once.
     */
    public static boolean isShowingAd;

    public Handler timeoutHandler;
    public Runnable timeoutRunnable;


    public AppOpenAdManager(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        this.adUnitId = "YOUR_APP_OPEN_AD_UNIT_ID";
    }

    public final void loadAd(Function0<Unit> callback, Function0<Unit> callback2) {
        // A second request during a load is answered as a failure through callback2 and starts
        // nothing new.
        if (this.isLoading) {
            callback2.invoke();
            return;
        }
        // Timeout guard for the load request
        this.timeoutHandler = new Handler(Looper.getMainLooper());
        // This runnable carries callback2 and is queued on the main looper for 10000 ms, that is
        // 10 s.
        // Whichever comes first, this or the load listener, clears timeoutHandler and reports.
        Runnable timeoutRunnable = () -> {
            if (this.timeoutHandler != null) {
                callback2.invoke();
                this.timeoutHandler = null;
            }
        };
        this.timeoutRunnable = timeoutRunnable;
        this.timeoutHandler.postDelayed(timeoutRunnable, 10000);
        // Set after the timeout is armed and before the ad object exists, so a later loadAd call
        // takes the early return above.
        this.isLoading = true;
        String adUnitId = this.adUnitId;
        AppOpenLoadCallback maxAppOpenAdManager$loadAd$2 = new AppOpenLoadCallback(callback);
        AppOpenTimeoutAction maxAppOpenAdManager$loadAd$3 = new AppOpenTimeoutAction(this, callback2);
        // Each load replaces appOpenAd, so showAd works on the ad from the most recent request.
        MaxAppOpenAd maxAppOpenAd = new MaxAppOpenAd(adUnitId, this.context);
        this.appOpenAd = maxAppOpenAd;
        maxAppOpenAd.setListener(new InterstitialAdListener(this, maxAppOpenAdManager$loadAd$2, maxAppOpenAdManager$loadAd$3));
        MaxAppOpenAd maxAppOpenAd2 = this.appOpenAd;
        if (maxAppOpenAd2 != null) {
            maxAppOpenAd2.loadAd();
        }
    }

    public final void showAd(AdsCallback callback) {
        if (isShowingAd) {
            return;
        }
        // All three checks must pass: an ad object, an initialized SDK and a ready ad. If any
        // fails, the method returns without invoking callback.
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
                // The load listener is replaced before showing, so show events go to the caller's
                // callback instead.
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
