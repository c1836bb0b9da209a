/*
 * Shows native and interstitial ads for fragments that extend it, using either AdMob or AppLovin
 * MAX depending on the network id stored in shared preferences. Subclasses assign the public view
 * and manager fields; the init methods then either start a load through the manager or stop and
 * hide the matching view. onViewCreated must run before loadAndShowAdsInter, because it creates
 * the loading dialog that method shows. A connectivity broadcast receiver is registered in
 * onViewCreated and unregistered in onDestroy.
 */
package com.dorratix.filemanager.base.fragment;

import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.h0_2;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import base.NativeAdBaseView;

import callback.Callback;

import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.melrovik.libads.AppOpenAdManager;
import com.melrovik.libads.InterstitialSingleReqAdManager;
import com.melrovik.libads.NativeAdsManager;
import com.melrovik.max.InterstitialAdManager;
import com.melrovik.max.NativeAdManager;

import app.ads.LoadingDialog;

import app.ads2.BaseNativeAdView;

import network.AdsHelper;

import app.callbacks.NavigationCountdownTimer;

import app.filemanager.util.FileUtils;

public class BaseAdsFragment extends Fragment {
    /**
     * The views and managers start as null and are filled in from outside this class; the init
     * methods skip any null view or manager rather than failing.
     */
    public NativeAdBaseView admobNativeView;
    public BaseNativeAdView maxNativeContainer;
    public BaseNativeAdView maxNativeSmallContainer;
    public NativeAdsManager admobNativeManager;
    public NativeAdManager maxNativeLoader;
    public NativeAdManager maxNativeSmallLoader;
    public LoadingDialog loadingDialog;
    public InterstitialSingleReqAdManager admobInterstitialManager;
    public h0_2 networkReceiver;
    public boolean adsLoaded;
    public boolean isFirstLoad;

    /**
     * Runs at construction, before any view exists, so nothing here may touch the context;
     * isFirstLoad starts true.
     */
    public BaseAdsFragment() {
        new NavigationCountdownTimer(this, 2);
        isFirstLoad = true;
    }

    /**
     * Loads the AdMob native ad only when ads are allowed and the stored network is 1; otherwise
     * the view's loading state is stopped and the view is hidden, so a stale placeholder never
     * stays on screen. Calls requireContext, so the fragment must be attached.
     */
    public void initNativeAdmod() {
        Context requireContext = requireContext();
        // Network 1 is AdMob
        if (!AdsHelper.isAdsAllowed(requireContext) || getDefaultAdNetwork() != 1) {
            NativeAdBaseView nativeAdBaseView = this.admobNativeView;
            if (nativeAdBaseView != null) {
                nativeAdBaseView.stopLoading();
            }
            NativeAdBaseView nativeAdBaseView2 = this.admobNativeView;
            if (nativeAdBaseView2 != null) {
                FileUtils.hideView(nativeAdBaseView2);
                return;
            }
            return;
        }
        // A null manager leaves the view in its current state with no load started.
        NativeAdsManager nativeAdsManager = this.admobNativeManager;
        if (nativeAdsManager != null) {
            nativeAdsManager.loadAds(new AdmodNativeAdLoaded(this), new AdmodNativeAdClosed(this));
        }
    }

    /**
     * Same pattern as the AdMob path, but for the large MAX container, and it loads only when the
     * stored network is 2.
     */
    public void initNativeMax() {
        Context requireContext = requireContext();
        if (!AdsHelper.isAdsAllowed(requireContext) || !isMaxNetwork()) {
            BaseNativeAdView adContainerView = this.maxNativeContainer;
            if (adContainerView != null) {
                adContainerView.stopLoading();
            }
            BaseNativeAdView adContainerView2 = this.maxNativeContainer;
            if (adContainerView2 != null) {
                FileUtils.hideView(adContainerView2);
                return;
            }
            return;
        }
        NativeAdManager nativeAdManager = this.maxNativeLoader;
        if (nativeAdManager != null) {
            nativeAdManager.loadAd(new MaxNativeAdBound(this), new MaxNativeAdClosed(this));
        }
    }

    /**
     * Identical to initNativeMax but drives the small MAX container and its own loader, so both
     * MAX slots can load independently.
     */
    public void initNativeMaxSmall() {
        Context requireContext = requireContext();
        if (!AdsHelper.isAdsAllowed(requireContext) || !isMaxNetwork()) {
            BaseNativeAdView adContainerView = this.maxNativeSmallContainer;
            if (adContainerView != null) {
                adContainerView.stopLoading();
            }
            BaseNativeAdView adContainerView2 = this.maxNativeSmallContainer;
            if (adContainerView2 != null) {
                FileUtils.hideView(adContainerView2);
                return;
            }
            return;
        }
        NativeAdManager nativeAdManager = this.maxNativeSmallLoader;
        if (nativeAdManager != null) {
            nativeAdManager.loadAd(new MaxSmallNativeAdBound(this), new MaxSmallNativeAdClosed(this));
        }
    }

    /**
     * Because getDefaultAdNetwork returns a single value, with ads allowed either the AdMob slot
     * loads (network 1) or both MAX slots load (network 2), and the other slots are hidden; any
     * other value hides all three.
     */
    public void initAllNativeAds() {
        initNativeAdmod();
        initNativeMax();
        initNativeMaxSmall();
    }

    /**
     * Reads "def_network" from the private "AdsConfigUtils" preferences and falls back to 1
     * (AdMob) when no value has been stored.
     */
    public final int getDefaultAdNetwork() {
        Context requireContext = requireContext();
        SharedPreferences sharedPreferences = requireContext.getSharedPreferences("AdsConfigUtils", 0);
        return sharedPreferences.getInt("def_network", 1);
    }

    public final boolean isMaxNetwork() {
        return getDefaultAdNetwork() == 2;
    }

    /**
     * Runs callback right away, with no dialog, while an app-open ad is showing. Otherwise it
     * shows the loading dialog and hands callback to the chosen network's interstitial flow, which
     * is expected to invoke it afterwards.
     */
    public final void loadAndShowAdsInter(Callback callback) {
        if (AppOpenAdManager.isShowingAd) {
            callback.invoke();
            return;
        }
        LoadingDialog loadingDialog = this.loadingDialog;
        // loadingDialog is used here without a null check, so onViewCreated must have run first.
        loadingDialog.show();
        if (getDefaultAdNetwork() == 1) {
            InterstitialSingleReqAdManager interstitialSingleReqAdManager = this.admobInterstitialManager;
            if (interstitialSingleReqAdManager != null) {
                FragmentActivity requireActivity = requireActivity();
                BaseAdsFragment fragment = this;
                interstitialSingleReqAdManager.loadAndShow(requireActivity, new InterstitialAfterAction(callback, fragment), new InterstitialDelayedShow(callback, fragment));
                return;
            }
            return;
        }
        if (isMaxNetwork()) {
            FragmentActivity requireActivity2 = requireActivity();
            // A new MAX interstitial manager is built on every call, so no loaded ad is kept
            // between calls.
            InterstitialAdManager interstitialAdManager = new InterstitialAdManager(requireActivity2);
            FragmentActivity requireActivity3 = requireActivity();
            BaseAdsFragment fragment = this;
            interstitialAdManager.loadAndShowAd(requireActivity3, new InterstitialAfterActionAlt(callback, fragment), new InterstitialDelayedShowAlt(callback, fragment));
            return;
        }
        // Unknown network id: no ad is attempted, the action proceeds immediately and the dialog
        // is closed.
        callback.invoke();
        LoadingDialog loadingDialog2 = this.loadingDialog;
        if (loadingDialog2 != null) {
            loadingDialog2.hide();
        }
    }

    /**
     * Clears the placeholder and any earlier ad before adding the new one, so the container holds
     * exactly one ad view.
     */
    public final void bindNativeAdView(BaseNativeAdView adContainerView, MaxNativeAdView maxNativeAdView) {
        adContainerView.stopLoading();
        adContainerView.removeAllViews();
        adContainerView.addView(maxNativeAdView);
    }

    @Override // androidx.fragment.app.Fragment
    public void onDestroy() {
        super.onDestroy();
        try {
            // Unregistering throws if the receiver was never registered; the exception is caught
            // and printed so destruction still completes.
            requireContext().unregisterReceiver(this.networkReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override // androidx.fragment.app.Fragment
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        FragmentActivity requireActivity = requireActivity();
        this.loadingDialog = new LoadingDialog(requireActivity);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        // onViewCreated can run again on the same fragment when its view is recreated, so the
        // earlier receiver is unregistered first to avoid leaving two receivers registered.
        if (this.networkReceiver != null) {
            try {
                requireContext().unregisterReceiver(this.networkReceiver);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        this.networkReceiver = new h0_2(this, 9);
        // The receiver listens for the connectivity-change broadcast added to the filter above.
        requireContext().registerReceiver(this.networkReceiver, intentFilter);
    }
}
