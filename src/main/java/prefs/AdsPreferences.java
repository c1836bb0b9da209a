package prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.android.ump.UserMessagingPlatform;

/**
 * The consent choices that decide whether ads are shown. The consent SDK writes the IAB TCF v2
 * strings into the default shared preferences: where GDPR applies, ads need consent to purpose 1
 * (store and access information on the device); elsewhere they are allowed.
 */
public final class AdsPreferences {
    public final Context context;

    public AdsPreferences(Context context) {
        this.context = context;
    }

    public final boolean canShowAds() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        if (prefs.getInt("IABTCF_gdprApplies", 0) != 1) {
            return true;
        }
        String purposeConsents = prefs.getString("IABTCF_PurposeConsents", "");
        return purposeConsents != null && purposeConsents.startsWith("1");
    }

    public final boolean shouldSkipAds() {
        return !canShowAds();
    }

    /**
     * True once the consent SDK has the user's consent information for this run, so ads may be
     * requested without going through the consent flow first.
     */
    public final boolean isAdsEnabled() {
        return UserMessagingPlatform.getConsentInformation(context).canRequestAds();
    }
}
