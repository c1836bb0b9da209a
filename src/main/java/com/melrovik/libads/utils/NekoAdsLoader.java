package com.melrovik.libads.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;
import com.melrovik.libads.InterstitialSingleReqAdManager;
import com.melrovik.max.InterstitialAdManager;

import app.ads.AdsConsentManager;
import app.ads.ConsentDismissListener;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

/**
 * Wraps the UMP consent information for one application and starts a consent info update from an
 * activity. It also shows the interstitial that screens request through the App, and tells whether
 * one is on screen.
 */
public final class NekoAdsLoader {
    public AdsConsentManager googleMobileAdsConsentManager;
    public Application application;

    public final ConsentInformation consentInformation;
    private final AdState adState = new AdState();

    public NekoAdsLoader(Application application) {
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
    public final void showConsentForm(final Activity activity, final Function0<Unit> onConsentDone) {
        Intrinsics.checkNotNullParameter(activity, "activity");

        // googleMobileAdsConsentManager must be assigned before this call, or the getter throws.
        final AdsConsentManager googleMobileAdsConsentManager = getGoogleMobileAdsConsentManager();
        ConsentFormInitAction onConsentDone2 = new ConsentFormInitAction(this, onConsentDone);
        ConsentFormDoneAction onConsentFailed = new ConsentFormDoneAction(this, onConsentDone);

        ConsentRequestParameters params = new ConsentRequestParameters.Builder()
                .setTagForUnderAgeOfConsent(false)
                .build();

        googleMobileAdsConsentManager.consentInformation.requestConsentInfoUpdate(
                activity,
                params,
                // Once the consent info is up to date, the form is shown if the user still has to
                // answer it; an update that fails is handled like a form closed with that error.
                () -> UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity,
                        new ConsentDismissListener(googleMobileAdsConsentManager, onConsentDone2, onConsentFailed)),
                formError -> new ConsentDismissListener(googleMobileAdsConsentManager, onConsentDone2, onConsentFailed)
                        .onConsentFormDismissed(formError));
    }

    /**
     * Runs callbackAfterAdsLoaded once the ad SDKs are set up: an activity first goes through the
     * consent flow, which starts the SDKs. The callback is dropped if the owner is destroyed by then.
     */
    public final void onNekoAdsLoaded(final LifecycleOwner lifecycleOwner, final Function0<Unit> callbackAfterAdsLoaded) {
        Function0<Unit> whileAlive = () -> {
            if (lifecycleOwner.getLifecycle().getCurrentState() != Lifecycle.State.DESTROYED) {
                callbackAfterAdsLoaded.invoke();
            }
            return Unit.INSTANCE;
        };
        if (lifecycleOwner instanceof Activity) {
            showConsentForm((Activity) lifecycleOwner, whileAlive);
        } else {
            whileAlive.invoke();
        }
    }

    /**
     * Shows an interstitial on the network set in "AdsConfigUtils" (1 AdMob, 2 MAX). adState.showing
     * is true from the moment the ad opens until it is over; onDone runs when it is over, or at once
     * when no ad could be shown.
     */
    public final void showAd(Activity activity, final Function0<Unit> onDone) {
        Function0<Unit> onShow = () -> {
            adState.showing = true;
            return Unit.INSTANCE;
        };
        Function0<Unit> onClosed = () -> {
            adState.showing = false;
            onDone.invoke();
            return Unit.INSTANCE;
        };
        int network = activity.getSharedPreferences("AdsConfigUtils", Context.MODE_PRIVATE).getInt("def_network", 1);
        if (network == 1) {
            new InterstitialSingleReqAdManager(activity).loadAndShow(activity, onShow, onClosed);
        } else if (network == 2) {
            new InterstitialAdManager((FragmentActivity) activity).loadAndShowAd((FragmentActivity) activity, onShow, onClosed);
        } else {
            onDone.invoke();
        }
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

    public final AdState getAdState() {
        return adState;
    }

    /** Whether an interstitial shown through showAd is on screen. */
    public static final class AdState {
        public boolean showing;
    }
}
