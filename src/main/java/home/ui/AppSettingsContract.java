/*
 * Activity-result contract that opens the system app-details settings screen for this app. When
 * the user returns, it reports whether HomeFragment now holds storage permission.
 */
package home.ui;

import android.content.Intent;
import android.net.Uri;

import android.content.Context;

import androidx.activity.result.contract.ActivityResultContract;

import com.dorratix.filemanager.ui.home.HomeFragment;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

public final class AppSettingsContract extends ActivityResultContract<Unit, Boolean> {
    public final HomeFragment fragment;

    public AppSettingsContract(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override
    public final Intent createIntent(Context context, Unit input) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(input, "input");
        // The "package" URI is built from the caller's own package name, so the details screen is
        // for this app.
        return new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", Uri.fromParts("package", context.getPackageName(), null));
    }

    @Override
    public final Boolean parseResult(int i, Intent intent) {
        HomeFragment homeFragment = this.fragment;
        int i2 = HomeFragment.DEFAULT_INT;
        // The result code i and the returned intent are not examined; the boolean comes only from
        // a fresh check on the fragment.
        return Boolean.valueOf(homeFragment.hasStoragePermission());
    }
}
