/*
 * Reacts to taps on the main screen's navigation drawer. For each known item id it first logs a
 * click_home_* event with no parameters through FirebaseAnalytics, then opens a page, dialog,
 * chooser or screen from the MainActivity held in b. An unknown id does nothing, and the method
 * returns true for any id.
 */
package com.dorratix.filemanager;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.MenuItem;

import androidx.annotation.NonNull;

import com.dorratix.filemanager.ui.clean.CleanActivity;
import com.dorratix.filemanager.ui.lanrivel.LanriVelActivity;
import com.dorratix.filemanager.ui.setting.SettingActivity;
import com.dorratix.filemanager.ui.sytalix.BinActivity;
import com.filemanager.systemfile.R;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.analytics.FirebaseAnalytics;

import app.dialogs.FeedbackDialog;
import app.dialogs.RateDialog;
import preferences.AppPreferences;

/**
 * MainActivity's drawer items (the listener app/dispatch3/MultiplexListener.l reads off the
 * NavigationView as field b): policy, rate, feedback, share, settings, bin, clean, nearby share.
 * Each logs its click_home_* event before acting, and every item counts as handled.
 */
public final class DrawerItemListener implements NavigationView.OnNavigationItemSelectedListener {
    /**
     * The activity gives every action its context, preferences and startActivity; the constructor
     * sets it once.
     */
    public final MainActivity b;

    public DrawerItemListener(MainActivity activity) {
        this.b = activity;
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem menuItem) {
        MainActivity activity = this.b;
        switch (menuItem.getItemId()) {
            case R.id.policy: {
                FirebaseAnalytics.getInstance(activity).logEvent("click_home_policy", null);
                // The policy page goes to whichever app handles ACTION_VIEW for the link.
                Intent settingIntent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://privacy-policy.example/home"));
                activity.startActivity(settingIntent);
            }
            break;
            case R.id.rate: {
                FirebaseAnalytics.getInstance(activity).logEvent("click_home_rate", null);
                // RateDialog gets the activity's AppPreferences as well as the activity itself.
                AppPreferences sharePreference = activity.getSharePreference();
                (new RateDialog(activity, sharePreference)).show();
            }
            break;
            case R.id.feedback: {
                FirebaseAnalytics.getInstance(activity).logEvent("click_home_feedback", null);
                new FeedbackDialog(activity).show();
            }
            break;
            case R.id.share_app: {
                FirebaseAnalytics.getInstance(activity).logEvent("click_home_share_app", null);
                // The package name ends the store link, so the shared text points at this app's
                // own listing.
                String packageName = activity.getPackageName();
                // The static flag gates sharing. It is cleared even when starting the chooser
                // throws, and set again 500 ms later on the main thread.
                if (com.bumptech.glide.e_2.f_3) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_SEND);
                        intent.setType("text/plain");
                        // The text is the store details link with the package name appended and a
                        // trailing space after it.
                        intent.putExtra(Intent.EXTRA_TEXT,
                                "https://play.google.com/store/apps/details?id=" + packageName + " ");
                        // Wrapping the intent in a chooser lets the user pick the target app on
                        // each share; the choose_one string is its title.
                        activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.choose_one)));
                    } catch (Exception ignored) {
                    }
                    // The event is logged before this check, so a second tap within the 500 ms
                    // window still logs click_home_share_app but starts no share.
                    com.bumptech.glide.e_2.f_3 = false;
                    // The handler is not kept, so the reset cannot be cancelled and runs on the
                    // main thread after the delay.
                    new Handler(Looper.getMainLooper()).postDelayed(() -> com.bumptech.glide.e_2.f_3 = true, 500L);
                }
            }
            break;
            case R.id.setting: {
                FirebaseAnalytics.getInstance(activity).logEvent("click_home_setting", null);
                // Settings, bin, clean and nearby share each start their screen with an explicit
                // intent and no extras, on top of MainActivity.
                activity.startActivity(new Intent(activity, SettingActivity.class));
            }
            break;
            case R.id.bin: {
                FirebaseAnalytics.getInstance(activity).logEvent("click_home_bin", null);
                activity.startActivity(new Intent(activity, BinActivity.class));
            }
            break;
            case R.id.clean: {
                FirebaseAnalytics.getInstance(activity).logEvent("click_home_clean", null);
                activity.startActivity(new Intent(activity, CleanActivity.class));
            }
            break;
            case R.id.nearby_share: {
                FirebaseAnalytics.getInstance(activity).logEvent("click_home_nearby_share", null);
                activity.startActivity(new Intent(activity, LanriVelActivity.class));
            }
            break;
            default:
                break;
        }
        // Returning true for every id, including the default case, marks each selection as
        // handled.
        return true;
    }
}
