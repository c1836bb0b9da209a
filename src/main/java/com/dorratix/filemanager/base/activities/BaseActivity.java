package com.dorratix.filemanager.base.activities;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;

import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.viewbinding.ViewBinding;

import com.dorratix.filemanager.App;

import preferences.AppPreferences;

/**
 * Base of every screen: shows the binding the subclass inflates, in the language the user chose.
 * sharePreference is set by the Hilt injection before onCreate.
 */
public abstract class BaseActivity<VB extends ViewBinding> extends BaseAdsActivity {
    /**
     * True while the app is in the background (set by App, cleared by SdkInitTask 2 a moment after
     * it comes back); the safe folder's list locks again when it resumes with this set.
     */
    public static boolean localeOverridden;
    /** The locale the screens are shown in; set on attach and by the language picker. */
    public static java.util.Locale currentLocale;

    public VB binding;
    public AppPreferences sharePreference;

    public abstract VB inflateBinding();

    public AppPreferences getSharePreference() {
        return sharePreference;
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        App app = App.instance;
        if (app == null) {
            super.attachBaseContext(newBase);
            return;
        }
        Configuration configuration = app.createLocalizedContext().getResources().getConfiguration();
        currentLocale = configuration.getLocales().get(0);
        super.attachBaseContext(newBase.createConfigurationContext(configuration));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = inflateBinding();
        setContentView(binding.getRoot());
    }

    public void hideSystemUi() {
        WindowInsetsControllerCompat controller =
                WindowCompat.getInsetsController(getWindow(), getWindow().getDecorView());
        controller.hide(WindowInsetsCompat.Type.systemBars());
        controller.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
    }

    public void loadAdmobNative() {
        initNativeAdmod();
    }
}
