/*
 * Holds the ad-consent state for one application: the User Messaging Platform consent information
 * and an AdsPreferences store, both obtained from the same Application, plus a mutable adsAllowed
 * flag and a volatile static instance slot.
 */
package app.ads;

import android.app.Application;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;

import prefs.AdsPreferences;

import app.util.Intrinsics;

public final class AdsConsentManager {
    public static volatile AdsConsentManager instance;
    public boolean adsAllowed;
    public final ConsentInformation consentInformation;
    public final AdsPreferences preferences;

    public AdsConsentManager(Application application) {
        super();
        // The Application serves as the context for both the consent lookup and the preferences,
        // so the manager's lifetime is not bound to any single activity.
        ConsentInformation info = UserMessagingPlatform.getConsentInformation(application);
        Intrinsics.checkNotNullExpressionValue(info, "getConsentInformation(context)");
        this.consentInformation = info;
        this.preferences = new AdsPreferences(application);
    }
}
