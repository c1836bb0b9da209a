/*
 * Handles dismissal of a consent form by logging any form error, then running one of two callbacks
 * based on the stored manager's preferences: onCanShowAds when canShowAds() is true, otherwise
 * onDisableAds. The choice does not depend on whether an error occurred, so a failed form still
 * ends in the preference check.
 */
package app.ads;

import android.util.Log;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;

import app.util.Intrinsics;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ConsentDismissListener implements ConsentForm.OnConsentFormDismissedListener {
    public final AdsConsentManager consentManager;
    public final Function0<Unit> onCanShowAds;
    public final Function0<Unit> onDisableAds;

    public ConsentDismissListener(AdsConsentManager adsConsentManager, Function0<Unit> callback, Function0<Unit> callback2) {
        this.consentManager = adsConsentManager;
        this.onCanShowAds = callback;
        this.onDisableAds = callback2;
    }

    @Override
    public final void onConsentFormDismissed(FormError formError) {
        AdsConsentManager adsConsentManager = this.consentManager;
        Function0<Unit> callback = this.onCanShowAds;
        Function0<Unit> callback2 = this.onDisableAds;
        Intrinsics.checkNotNullParameter(adsConsentManager, "this$0");
        Intrinsics.checkNotNullParameter(callback, "$onCanShowAds");
        Intrinsics.checkNotNullParameter(callback2, "$onDisableAds");
        // formError is null when the form closed without error, and then both the code and the
        // message print as null.
        Log.e("NekoAdsLoader", "showConsentFormInPlash FormError: " + (formError != null ? Integer.valueOf(formError.getErrorCode()) : null) + ": " + (formError != null ? formError.getMessage() : null));
        if (adsConsentManager.preferences.canShowAds()) {
            Log.e("CMP", "showConsentForm canShowAds");
            callback.invoke();
        } else {
            Log.e("CMP", "showConsentForm disableAds");
            callback2.invoke();
        }
    }
}
