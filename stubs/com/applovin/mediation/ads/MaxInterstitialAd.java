// Stand-in for the AppLovin MAX SDK: interstitial ad. A load ends in onAdLoadFailed (no fill).
package com.applovin.mediation.ads;

import android.app.Activity;

import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.internal.NoFill;

public class MaxInterstitialAd {
    private final String adUnitId;
    private MaxAdListener listener;
    private MaxAdRevenueListener revenueListener;

    public MaxInterstitialAd(String adUnitId, Activity activity) {
        this.adUnitId = adUnitId;
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    public void setRevenueListener(MaxAdRevenueListener listener) {
        this.revenueListener = listener;
    }

    public void loadAd() {
        MaxAdListener target = listener;
        if (target != null) {
            NoFill.report(error -> target.onAdLoadFailed(adUnitId, error));
        }
    }

    /**
     * showAd has an empty body in this stub, while AppLovin's shows a loaded interstitial.
     */
    public void showAd() {
    }
}
