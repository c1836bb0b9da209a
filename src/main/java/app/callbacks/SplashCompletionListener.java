/*
 * Forwards the ads callback's timeout to the splash screen: when onTimeout fires, the activity
 * moves on through openNextScreen.
 */
package app.callbacks;

import com.dorratix.filemanager.SplashActivity;

import app.ads2.AdsCallback;

public final class SplashCompletionListener implements AdsCallback {

    public final SplashActivity activity;

    public SplashCompletionListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onTimeout() {
        SplashActivity act = this.activity;
        int defaultCode = SplashActivity.DEFAULT_CODE;
        act.openNextScreen();
    }
}
