/*
 * Resolves once, at construction, whether data collection is on by default. A value stored in a
 * preferences file named after the key wins, and otherwise the manifest metadata flag decides.
 * Every missing or failing lookup yields true. The context used for storage is kept in a public
 * field next to the result.
 */
package app.analytics;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;

/**
 * Reads whether data collection is enabled by default, first from SharedPreferences and
 * otherwise from the application's manifest metadata.
 */
public final class DataCollectionConfig {

  public final Context context;

  public boolean dataCollectionEnabled;

  public DataCollectionConfig(Context app, String persistenceKey) {
    Context storageContext = app;
    int sdkInt = Build.VERSION.SDK_INT;
    // From API N on, preferences are read through the device protected storage context. Below N the
    // given context is used.
    if (sdkInt >= Build.VERSION_CODES.N) {
      storageContext =
          sdkInt >= Build.VERSION_CODES.N
              ? ContextCompat.createDeviceProtectedStorageContext(app)
              : null;
    }

    // On API N and above this holds the device protected storage context, not the context that was
    // passed in.
    this.context = storageContext;

    // The file name is a fixed prefix plus persistenceKey, so each key reads its own preferences
    // file.
    SharedPreferences preferences =
        storageContext
            .getSharedPreferences(
                "com.google.firebase.common.prefs:"
                    + persistenceKey, Context.MODE_PRIVATE);

    // The contains check is needed because getBoolean's default of true could not tell a stored
    // true from an absent value.
    if (preferences.contains("firebase_data_collection_default_enabled")) {
      dataCollectionEnabled = preferences.getBoolean("firebase_data_collection_default_enabled", true);
    } else {
      dataCollectionEnabled = readManifestDataCollectionTag(storageContext);
    }
  }

  /**
   * Returns the manifest metadata boolean, or true when the package manager, application info,
   * metadata bundle or key is missing, or when the package is not found.
   */
  private static boolean readManifestDataCollectionTag(Context context) {
    boolean isEnabled;

    try {
      PackageManager packageManager = context.getPackageManager();
      if (packageManager != null) {
        ApplicationInfo applicationInfo =
            packageManager.getApplicationInfo(context.getPackageName(),
                PackageManager.GET_META_DATA);
        if (applicationInfo != null
            && applicationInfo.metaData != null
            && applicationInfo.metaData.containsKey("firebase_data_collection_default_enabled")) {
          isEnabled = applicationInfo.metaData.getBoolean("firebase_data_collection_default_enabled");
        } else {
          isEnabled = true;
        }
      } else {
        isEnabled = true;
      }
    } catch (PackageManager.NameNotFoundException e) {
      isEnabled = true;
    }

    return isEnabled;
  }
}
