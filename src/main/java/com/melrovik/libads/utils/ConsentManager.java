package com.melrovik.libads.utils;

import android.app.Activity;
import android.app.Application;

import com.applovin.exoplayer2.a.v_2;
import com.applovin.impl.mediation.debugger.ui.a.h_2;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;

import app.ads.AdsConsentManager;
import app.functions.Callback;
import app.util.Intrinsics;

/**
 * Wraps the UMP consent information for one application and starts a consent info update from an
 * activity.
 */
public final class ConsentManager {
    public AdsConsentManager googleMobileAdsConsentManager;
    public Application application;

    public final ConsentInformation consentInformation;

    public ConsentManager(Application application) {
        Intrinsics.checkNotNullParameter(application, "context");
        this.application = application;
        // The consent information is fetched once here and kept for this instance's whole life.
        ConsentInformation consentInformation = UserMessagingPlatform.getConsentInformation(this.application);
        Intrinsics.checkNotNullExpressionValue(consentInformation, "getConsentInformation(context)");
        this.consentInformation = consentInformation;
    }

    /**
     * Both the done and the failed wrappers carry onConsentDone. The request goes through
     * googleMobileAdsConsentManager's own consentInformation, not this instance's field.
     */
    public final void showConsentForm(final Activity activity, final Callback onConsentDone) {
        Intrinsics.checkNotNullParameter(activity, "activity");

        // googleMobileAdsConsentManager must be assigned before this call, or the getter throws.
        final AdsConsentManager googleMobileAdsConsentManager = getGoogleMobileAdsConsentManager();
        NekoAdsLoader$showConsentForm$1 onConsentDone2 = new NekoAdsLoader$showConsentForm$1(this, onConsentDone);
        NekoAdsLoader$showConsentForm$2 onConsentFailed = new NekoAdsLoader$showConsentForm$2(this, onConsentDone);

        ConsentRequestParameters params = new ConsentRequestParameters.Builder()
                .setTagForUnderAgeOfConsent(false)
                .build();

        googleMobileAdsConsentManager.consentInformation.requestConsentInfoUpdate(
                activity,
                params,
                new h_2(googleMobileAdsConsentManager, onConsentDone2, activity, onConsentFailed),
                new v_2(googleMobileAdsConsentManager, onConsentDone2, onConsentFailed, 4));
    }

    /**
     * An unset field always ends in an exception, never a null return.
     */
    public final AdsConsentManager getGoogleMobileAdsConsentManager() {
        AdsConsentManager adsConsentManager = this.googleMobileAdsConsentManager;
        if (adsConsentManager != null) return adsConsentManager;
        Intrinsics.throwUninitializedPropertyAccessException("googleMobileAdsConsentManager");
        throw null;
    }
}
