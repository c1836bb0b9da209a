/*
 * Base activity that loads one native ad from the network chosen in the "AdsConfigUtils"
 * preferences. Value 1 selects the AdMob path through admobLoader into adLoader, and 2 selects the
 * MAX path through NativeAdManager into nativeAdContainer. reloadAds runs both initializers, so
 * only the path that matches the stored network loads while connectivity is present, and the other
 * stops and hides its view. Success and "completed" callbacks both end in onAdsDisabled, an empty
 * hook for subclasses. onCreate registers a connectivity receiver, which onDestroy unregisters.
 */
package com.dorratix.filemanager.base.activities;

import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Bundle;

import androidx.appcompat.app.h0_2;

import androidx.appcompat.app.AppCompatActivity;

import base.NativeAdBaseView;

import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.melrovik.libads.NativeAdsManager;
import com.melrovik.max.NativeAdManager;

import common.Checks;

import app.ads.LoadingDialog;

import ads.AdsHelper;

import app.ads2.BaseNativeAdView;

import app.filemanager.util.FileUtils;

public abstract class BaseAdsActivity extends AppCompatActivity {
    /**
     * View for the AdMob path; subclasses must assign it before loading, or no ad is shown.
     */
    public NativeAdBaseView adLoader;
    public boolean adsEnabled = true;
    public boolean adsLoaded = false;
    public LoadingDialog loadingDialog;
    public BaseNativeAdView nativeAdContainer;
    /**
     * If this stays null, the AdMob branch does nothing, not even hiding adLoader.
     */
    public NativeAdsManager admobLoader;
    public h0_2 networkReceiver;

    public void initNativeAdmod() {
        // Both conditions are needed; with no network or another network selected, the view stops
        // its loading state and is hidden.
        if (AdsHelper.isNetworkAvailable(this) && isAdmobNetwork()) {
            if (admobLoader != null) {
                // The first callback shows the delivered ad in adLoader, and the second stops
                // loading and hides the view.
                admobLoader.loadAds(nativeAd -> {
                    if (adLoader != null) {
                        adLoader.stopLoading();
                        adLoader.setNativeAd(nativeAd);
                        adLoader.setVisibility(android.view.View.VISIBLE);
                    }
                    onAdsDisabled();
                    return kotlin.Unit.INSTANCE;
                }, completed -> {
                    if (adLoader != null) {
                        adLoader.stopLoading();
                        FileUtils.hideView(adLoader);
                    }
                    onAdsDisabled();
                    return kotlin.Unit.INSTANCE;
                });
            }
        } else {
            if (adLoader != null) {
                adLoader.stopLoading();
            }
            if (adLoader != null) {
                FileUtils.hideView(adLoader);
            }
        }
    }

    public final boolean isAdmobNetwork() {
        return getAdsNetwork() == 1;
    }

    public final boolean isMaxNetwork() {
        return getAdsNetwork() == 2;
    }

    public void initNativeMax() {
        if (AdsHelper.isNetworkAvailable(this) && isMaxNetwork()) {
            // A new manager is built on each call, so each reload starts a separate load.
            NativeAdManager nativeAdManager = new NativeAdManager(this, false);
            nativeAdManager.loadAd(nativeAdView -> {
                // A null ad view leaves the container as it was, but onAdsDisabled still runs.
                if (nativeAdContainer != null && nativeAdView != null) {
                    attachNativeAdView(nativeAdContainer, nativeAdView);
                }
                onAdsDisabled();
                return kotlin.Unit.INSTANCE;
            }, completed -> {
                if (nativeAdContainer != null) {
                    nativeAdContainer.stopLoading();
                    FileUtils.hideView(nativeAdContainer);
                }
                onAdsDisabled();
                return kotlin.Unit.INSTANCE;
            });
        } else {
            if (nativeAdContainer != null) {
                nativeAdContainer.stopLoading();
            }
            if (nativeAdContainer != null) {
                FileUtils.hideView(nativeAdContainer);
            }
        }
    }

    public void reloadAds() {
        initNativeAdmod();
        initNativeMax();
    }

    /**
     * The parameter shadows the field. Removing the children first leaves the ad view as the
     * container's only child.
     */
    public final void attachNativeAdView(BaseNativeAdView nativeAdContainer, MaxNativeAdView maxNativeAdView) {
        Checks.checkNotNullParameter(maxNativeAdView, "maxNativeAdView");
        nativeAdContainer.stopLoading();
        nativeAdContainer.removeAllViews();
        nativeAdContainer.addView(maxNativeAdView);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadingDialog = new LoadingDialog(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // The receiver is kept in a field so onDestroy can unregister the same instance.
        networkReceiver = new h0_2(this, 8);
        registerReceiver(networkReceiver, intentFilter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered. The catch prints the error instead of crashing during destroy.
        try {
            unregisterReceiver(networkReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    public void onAdsDisabled() {
    }

    /**
     * Reads the preference on every call. A missing key gives 1, so AdMob is the default. Example:
     * a stored 2 makes isMaxNetwork true, while a stored 3 matches neither path and both views are
     * hidden.
     */
    public final int getAdsNetwork() {
        SharedPreferences sharedPreferences = getSharedPreferences("AdsConfigUtils", MODE_PRIVATE);
        Checks.checkNotNullExpressionValue(sharedPreferences, "context.getSharedPrefere\u2026s\", Context.MODE_PRIVATE)");
        return sharedPreferences.getInt("def_network", 1);
    }
}
