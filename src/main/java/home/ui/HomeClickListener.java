/*
 * Click handler shared by several home-screen controls; the constructor's id picks the action. Id
 * 0 opens the safe-folder category and 1 opens favorites. Id 2 requests storage access, and any
 * other id opens CleanActivity. Ids 0, 1 and the default log a named Firebase Analytics event
 * before navigating. HomeMenuProvider creates an instance with id 3 for the clean action view.
 */
package home.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Environment;
import android.view.View;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.melrovik.libads.AppOpenAdManager;
import com.dorratix.filemanager.base.activities.BaseStorageActivity;
import com.dorratix.filemanager.enums.CategoryEnum;
import com.dorratix.filemanager.ui.clean.CleanActivity;
import com.dorratix.filemanager.ui.home.HomeFragment;

import kotlin.jvm.internal.Intrinsics;
import android.net.Uri;
import android.provider.Settings;

import androidx.core.content.ContextCompat;
import media.ConfigValues;

public final class HomeClickListener implements View.OnClickListener {
    /**
     * Ids outside 0–2 all behave as the clean action.
     */
    public final int handlerId;
    public final HomeFragment fragment;

    public HomeClickListener(HomeFragment homeFragment, int i) {
        this.handlerId = i;
        this.fragment = homeFragment;
    }

    @Override
    public final void onClick(View view) {
        HomeFragment homeFragment;
        HomeFragment homeFragment2;
        switch (this.handlerId) {
            case 0:
                HomeFragment homeFragment3 = this.fragment;
                int i = HomeFragment.DEFAULT_INT;
                Intrinsics.checkNotNullParameter(homeFragment3, "this$0");
                Context requireContext = homeFragment3.requireContext();
                Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
                // The event is logged with a null parameter bundle, so only its name is recorded.
                FirebaseAnalytics.getInstance(requireContext).logEvent("click_home_safe", null);
                boolean companionLoaded = BaseStorageActivity.isCompanionLoaded;
                Context requireContext2 = homeFragment3.requireContext();
                Intrinsics.checkNotNullExpressionValue(requireContext2, "requireContext()");
                // Navigation for the safe folder goes through ConfigValues.openCategory with false
                // and SAFE_FOLDER, not through a direct intent.
                ConfigValues.openCategory(requireContext2, false, CategoryEnum.SAFE_FOLDER);
                return;
            case 1:
                HomeFragment homeFragment4 = this.fragment;
                int i2 = HomeFragment.DEFAULT_INT;
                Intrinsics.checkNotNullParameter(homeFragment4, "this$0");
                Context requireContext3 = homeFragment4.requireContext();
                Intrinsics.checkNotNullExpressionValue(requireContext3, "requireContext()");
                FirebaseAnalytics.getInstance(requireContext3).logEvent("click_home_favorite", null);
                boolean companionLoaded2 = BaseStorageActivity.isCompanionLoaded;
                Context requireContext4 = homeFragment4.requireContext();
                Intrinsics.checkNotNullExpressionValue(requireContext4, "requireContext()");
                CategoryEnum categoryEnum = CategoryEnum.FAVORITE;
                Intrinsics.checkNotNullParameter(categoryEnum, "type");
                // An explicit intent to BaseStorageActivity carries the enum under "type". Java
                // enums are Serializable, so putExtra stores it as a serializable extra.
                Intent intent = new Intent(requireContext4, BaseStorageActivity.class);
                intent.putExtra("type", categoryEnum);
                requireContext4.startActivity(intent);
                return;
            case 2:
                // Requests all-files access on Android 11+, legacy storage permissions otherwise.
                homeFragment = this.fragment;
                int i3 = HomeFragment.DEFAULT_INT;
                Intrinsics.checkNotNullParameter(homeFragment, "this$0");
                if (Build.VERSION.SDK_INT >= 30) {
                    // With all-files access already granted, the branch returns without launching
                    // anything.
                    if (!Environment.isExternalStorageManager()) {
                        // The static flag is also raised on the legacy path, and this class never
                        // clears it.
                        AppOpenAdManager.isShowingAd = true;
                        // The "package:" URI makes the settings page open for this app. The result
                        // arrives through the fragment's allFilesAccessLauncher.
                        homeFragment.getAllFilesAccessLauncher().launch(new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, Uri.parse("package:" + homeFragment.requireContext().getPackageName())));
                        homeFragment.getViewModel().getClass();
                        return;
                    }
                    return;
                } else if (!homeFragment.hasStoragePermission()) {
                    AppOpenAdManager.isShowingAd = true;
                    String[] strArr = {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
                    // The request for both permissions is launched only when READ_EXTERNAL_STORAGE
                    // is not granted; checkSelfPermission returns 0 when it is granted.
                    if (ContextCompat.checkSelfPermission(homeFragment.requireContext(), "android.permission.READ_EXTERNAL_STORAGE") != 0) {
                        homeFragment.getRequestMultiplePermissionsLauncher().launch(strArr);
                    }
                    homeFragment.getViewModel().getClass();
                    return;
                } else {
                    return;
                }
            default:
                homeFragment2 = this.fragment;
                Intrinsics.checkNotNullParameter(homeFragment2, "this$0");
                Context requireContext5 = homeFragment2.requireContext();
                Intrinsics.checkNotNullExpressionValue(requireContext5, "requireContext()");
                FirebaseAnalytics.getInstance(requireContext5).logEvent("click_home_clean", null);
                // CleanActivity is started from the fragment itself, not from the context used for
                // logging.
                homeFragment2.startActivity(new Intent(homeFragment2.requireContext(), CleanActivity.class));
                return;
        }
    }
}
