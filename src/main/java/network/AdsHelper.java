package network;

import android.content.Context;

/**
 * Whether native ads may be loaded now: the same rule as ads.AdsHelper.canLoadAds (consent allows
 * ads and the device is online).
 */
public final class AdsHelper {
    private AdsHelper() {
    }

    public static boolean isAdsAllowed(Context context) {
        return ads.AdsHelper.canLoadAds(context);
    }
}
