/*
 * Handles clicks for several screens with one listener class. The constructor stores a target
 * object and an integer type, and onClick casts the target to the class that type expects and runs
 * that screen's action. Types 0 to 2 carry real logic: intro paging, language switching and
 * starting a playlist. Types 3 to 5 just finish their activity. Any other type requests the
 * notification permission from a settings fragment.
 */
package com.dorratix.filemanager.ui.intro;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.dorratix.filemanager.App;
import com.dorratix.filemanager.MainActivity;
import com.dorratix.filemanager.base.activities.BaseActivity;
import com.dorratix.filemanager.ui.language.LanguageActivity;
import com.dorratix.filemanager.ui.playeraudio.PlayListFragment;
import com.dorratix.filemanager.ui.playeraudio.PlayerAudioActivity;
import com.dorratix.filemanager.ui.previewimage.PreviewImageActivity;
import com.dorratix.filemanager.ui.setting.SettingActivity;
import com.dorratix.filemanager.ui.setting.SettingNotificationFragment;
import com.dorratix.filemanager.utils.AppUtils;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

import app.ads.LoadingDialog;
import app.filemanager.data.FileCategory;
import app.filemanager.data.Language;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import androidx.viewbinding.ViewBinding;

import prefs.AdsPreferences;

import preferences.AppPreferences;

import binding.IntroBinding;

public final class ScreenClickListener implements View.OnClickListener {
    /**
     * Must match the target's class; a mismatched pair is not caught at construction and fails
     * with a ClassCastException when clicked.
     */
    public final int type;
    public final Object target;

    // type selects which screen this listener acts for
    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (type) {
            case 0:
                {
                    IntroActivity introActivity = (IntroActivity) target;
                    ViewBinding viewBinding = introActivity.binding;
                    // page index 3 finishes the intro
                    if (((IntroBinding) viewBinding).viewPager.getCurrentItem() == 3) {
                        // On page 3, MainActivity opens at once when ads are skipped; otherwise
                        // leaving the intro is left to openMain, which runs when the ad loader
                        // invokes the callback.
                        if (new AdsPreferences(introActivity).shouldSkipAds()) {
                            introActivity.startActivity(new Intent(introActivity, MainActivity.class));
                            introActivity.finish();
                        } else {
                            // The timer starts before the ad is requested, and the loading dialog
                            // is shown only if the activity has created one.
                            introActivity.timer.start();
                            LoadingDialog loadingDialog = introActivity.loadingDialog;
                            if (loadingDialog != null) {
                                loadingDialog.show();
                            }
                            App app = App.instance;
                            app.getNekoAdsLoader().showAd(introActivity, () -> {
                                introActivity.openMain();
                                return Unit.INSTANCE;
                            });
                        }
                    } else {
                        ViewPager2 viewPager = ((IntroBinding) introActivity.binding).viewPager;
                        // Any earlier page advances by one, for example from page 1 to page 2.
                        viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
                    }
                    return;
                }
            case 1:
                {
                    LanguageActivity languageActivity = (LanguageActivity) target;
                    String string = languageActivity.sharePreference.prefs.getString("language_current_code", "");
                    Language language = languageActivity.getSelectedLanguage();
                    // The screen just closes only when the selected code equals the saved one and
                    // it was not opened from the splash; coming from the splash always proceeds,
                    // even for the same language.
                    if (Intrinsics.areEqual(string, language.nameCode) && !languageActivity.isFromSplash()) {
                        languageActivity.finish();
                    } else {
                        String languageCode = language.nameCode;
                        boolean booleanValue = languageActivity.isFromSplash();
                        // The static locale is set and the date cache replaced with an empty map,
                        // dropping every cached entry, before the next activity starts.
                        BaseActivity.currentLocale = new Locale(languageCode);
                        Intent intent = booleanValue ? new Intent(languageActivity, IntroActivity.class)
                                : new Intent(languageActivity, MainActivity.class);
                        AppUtils.dateCache = new LinkedHashMap<>();
                        languageActivity.startActivity(intent);
                        // finishAffinity closes this task's stacked activities; the language code
                        // and display name are written to preferences only after that call.
                        languageActivity.finishAffinity();
                        AppPreferences preferences = languageActivity.getPreferences();
                        preferences.putString2("language_current_code", language.nameCode);
                        AppPreferences preferences1 = languageActivity.getPreferences();
                        preferences1.putString2("language_current_name", language.national);
                    }
                    return;
                }
            case 2:
                {
                    PlayListFragment fragment = (PlayListFragment) target;
                    if (fragment.getLoaded()) {
                        List list = fragment.getAdapter().getCurrentList();
                        // index of the first flagged item, or -1
                        int index = 0;
                        Iterator iterator = list.iterator();
                        while (true) {
                            if (!iterator.hasNext()) {
                                index = -1;
                                break;
                            }
                            if (((FileCategory) iterator.next()).isNew) {
                                break;
                            }
                            index++;
                        }
                        fragment.startPlayback(index);
                        return;
                    }
                    // Until the fragment reports loaded, the click navigates up instead of
                    // starting playback.
                    fragment.navigateUp();
                    return;
                }
            case 3:
                {
                    Activity activity = (PlayerAudioActivity) target;
                    activity.finish();
                    return;
                }
            case 4:
                {
                    Activity activity = (PreviewImageActivity) target;
                    activity.finish();
                    return;
                }
            case 5:
                {
                    Activity activity = (SettingActivity) target;
                    activity.finish();
                    return;
                }
            default:
                {
                    SettingNotificationFragment fragment = (SettingNotificationFragment) target;
                    // POST_NOTIFICATIONS is a runtime permission only from API 33, so on older
                    // devices this click does nothing.
                    if (Build.VERSION.SDK_INT >= 33) {
                        fragment.permissionLauncher.launch("android.permission.POST_NOTIFICATIONS");
                    }
                    return;
                }
        }
    }

    /**
     * Arguments come as target then type, the reverse of the field order.
     */
    public ScreenClickListener(Object obj, int type) {
        this.type = type;
        this.target = obj;
    }
}
