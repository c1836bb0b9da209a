// Stand-in for the AppLovin MAX SDK: native ad loader. A load ends in onNativeAdLoadFailed (no
// fill) and nothing is rendered into the given view.
package com.applovin.mediation.nativeAds;

import android.content.Context;

import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.internal.NoFill;

public class MaxNativeAdLoader {
    private final String adUnitId;
    private MaxNativeAdListener listener;
    private MaxAdRevenueListener revenueListener;

    public MaxNativeAdLoader(String adUnitId, Context context) {
        this.adUnitId = adUnitId;
    }

    public void setNativeAdListener(MaxNativeAdListener listener) {
        this.listener = listener;
    }

    public void setRevenueListener(MaxAdRevenueListener listener) {
        this.revenueListener = listener;
    }

    public void loadAd(MaxNativeAdView nativeAdView) {
        MaxNativeAdListener target = listener;
        if (target != null) {
            NoFill.report(error -> target.onNativeAdLoadFailed(adUnitId, error));
        }
    }
}
