package listeners;

import android.os.Bundle;
import android.util.Log;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * One listener for the ad SDKs' revenue and init callbacks, chosen by kind: 21 to 23 are the AdMob
 * banner, app-open and interstitial paid events, 24 the AppLovin SDK init, 25 to 28 MAX banner,
 * app-open, interstitial and native revenue. Every paid impression is logged as an "ad_impression"
 * analytics event.
 */
public final class RevenueListener implements OnPaidEventListener, MaxAdRevenueListener, AppLovinSdk.SdkInitializationListener {
    public final int kind;

    public RevenueListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onPaidEvent(AdValue adValue) {
        // AdMob reports the value in micros of the currency.
        logImpression("admob", "admob", adValue.getValueMicros() / 1_000_000.0, adValue.getCurrencyCode());
    }

    @Override
    public final void onAdRevenuePaid(MaxAd ad) {
        // MAX reports the revenue in USD.
        logImpression("appLovin", ad.getNetworkName(), ad.getRevenue(), "USD");
    }

    @Override
    public final void onSdkInitialized(AppLovinSdkConfiguration configuration) {
        Log.d("AppLovinSdk", "initialized");
    }

    private void logImpression(String platform, String source, double value, String currency) {
        Bundle params = new Bundle();
        params.putString("ad_platform", platform);
        params.putString("ad_source", source);
        params.putDouble("value", value);
        params.putString("currency", currency);
        FirebaseAnalytics.getInstance(FirebaseApp.getInstance().getApplicationContext()).logEvent("ad_impression", params);
    }
}
