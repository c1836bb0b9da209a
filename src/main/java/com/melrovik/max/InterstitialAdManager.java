/*
 * Loads a MAX interstitial and hands it to a show action once loaded. If AdsHelper refuses ad
 * loading, callback2 runs at once. Otherwise a 15-second timeout carrying callback2 is posted on
 * the main looper. The load listener then gets this manager, a show action built from callback and
 * the activity, and a load-error callback that also carries callback2.
 */
package com.melrovik.max;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.applovin.mediation.ads.MaxInterstitialAd;

import app.ads2.RewardedAdListener;
import app.ads2.TimeoutRunnable;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import ads.AdsHelper;

public final class InterstitialAdManager {
    public final Activity activity;
    public final String adUnitId;
    public MaxInterstitialAd interstitialAd;
    public static boolean isShowingAd;

    public Handler timeoutHandler;
    public TimeoutRunnable timeoutRunnable;

    public InterstitialAdManager(FragmentActivity activity) {
        this.activity = activity;
        this.adUnitId = "YOUR_INTERSTITIAL_AD_UNIT_ID";
    }

    public final void loadAndShowAd(final FragmentActivity activity, final Function0<Unit> callback, final Function0<Unit> callback2) {
        if (!AdsHelper.canLoadAds(activity)) {
            callback2.invoke();
            return;
        }
        // Timeout guard for the load request
        this.timeoutHandler = new Handler(Looper.getMainLooper());
        TimeoutRunnable timeoutRunnable = new TimeoutRunnable(this, callback2, 0);
        this.timeoutRunnable = timeoutRunnable;
        // 15000 ms is 15 s, longer than the 10 s the app-open manager waits.
        this.timeoutHandler.postDelayed(timeoutRunnable, 15000);
        InterstitialShowAction onLoadFailed = new InterstitialShowAction(callback, this, activity);
        String adUnitId = this.adUnitId;
        InterstitialLoadsCallback onAdLoadError = new InterstitialLoadsCallback(this, callback2);

        Handler handler2 = this.timeoutHandler;
        if (handler2 != null){
            // The ad is built with the activity stored by the constructor, while the show action
            // gets the activity passed to this call; the two may differ.
            MaxInterstitialAd maxInterstitialAd = new MaxInterstitialAd(adUnitId, this.activity);
            this.interstitialAd = maxInterstitialAd;
            maxInterstitialAd.setListener(new RewardedAdListener(this,onLoadFailed,null,onAdLoadError));
            MaxInterstitialAd maxInterstitialAd2 = this.interstitialAd;
            if (maxInterstitialAd2 != null) {
                maxInterstitialAd2.loadAd();
            }
        }
    }
}
