package ads;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import prefs.AdsPreferences;

/**
 * Whether ads may be shown and loaded: showing needs the user's consent choices to allow ads, and
 * loading also needs a connection.
 */
public final class AdsHelper {
    private AdsHelper() {
    }

    public static boolean canShowAds(Context context) {
        return new AdsPreferences(context).canShowAds();
    }

    public static boolean canLoadAds(Context context) {
        return canShowAds(context) && isNetworkAvailable(context);
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkCapabilities capabilities = manager.getNetworkCapabilities(manager.getActiveNetwork());
        return capabilities != null && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
    }
}
