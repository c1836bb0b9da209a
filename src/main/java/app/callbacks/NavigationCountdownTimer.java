/*
 * A countdown that acts only when it ends: onTick is empty and onFinish picks a step by type. The
 * App constructor sets type 0 with a 10-second run. The other constructor runs 15 seconds with a
 * caller-given type, and its owner must be App for 0, SplashActivity for 1, BaseAdsFragment for 2
 * and IntroActivity for any other value, or onFinish throws ClassCastException.
 */
package app.callbacks;

import android.content.ComponentCallbacks;
import android.content.Intent;
import android.os.CountDownTimer;

import com.dorratix.filemanager.App;
import com.dorratix.filemanager.MainActivity;
import com.dorratix.filemanager.SplashActivity;
import com.dorratix.filemanager.base.fragment.BaseAdsFragment;
import com.dorratix.filemanager.ui.intro.IntroActivity;
import com.dorratix.filemanager.ui.language.LanguageActivity;

import app.ads.LoadingDialog;

public final class NavigationCountdownTimer extends CountDownTimer {
    public final int type;
    public final ComponentCallbacks context;

    public NavigationCountdownTimer(App app) {
        // 10000 ms in 1000 ms steps, so onFinish runs about ten seconds after start().
        super(10000, 1000);
        this.type = 0;
        this.context = (ComponentCallbacks) app;
    }

    public NavigationCountdownTimer(Object obj, int i) {
        super(15000, 1000);
        this.type = i;
        this.context = (ComponentCallbacks) obj;
    }

    @Override
    public final void onFinish() {
        switch (this.type) {
            case 0:
                // Type 0 only hides the App's loading dialog, if one exists.
                LoadingDialog loadingDialog = ((App) this.context).loadingDialog;
                if (loadingDialog != null) {
                    loadingDialog.hide();
                    return;
                }
                return;
            case 1:
                App app = App.instance;
                ia.a_2.d(app);
                // While an ad is showing the splash stays in place, and nothing here schedules a
                // later retry.
                if (app.getAdsLoader().getAdState().showing) {
                    return;
                }
                SplashActivity splashActivity = (SplashActivity) this.context;
                int i = SplashActivity.DEFAULT_CODE;
                // Avoids starting an activity from a splash screen that has already been
                // destroyed.
                if (splashActivity.isDestroyed()) {
                    return;
                }
                Intent intent = new Intent(splashActivity, LanguageActivity.class);
                intent.putExtra("fromSplash", true);
                splashActivity.startActivity(intent);
                // Finishing removes the splash from the back stack.
                splashActivity.finish();
                return;
            case 2:
                LoadingDialog adLoadingHelper = ((BaseAdsFragment) this.context).loadingDialog;
                if (adLoadingHelper != null) {
                    adLoadingHelper.hide();
                    return;
                }
                return;
            default:
                App app2 = App.instance;
                ia.a_2.d(app2);
                // Default branch (IntroActivity): skipped entirely while an ad shows; otherwise it
                // hides the dialog and replaces the intro with MainActivity.
                if (app2.getAdsLoader().getAdState().showing) {
                    return;
                }
                LoadingDialog loadingDialog2 = ((IntroActivity) this.context).loadingDialog;
                if (loadingDialog2 != null) {
                    loadingDialog2.hide();
                }
                ((IntroActivity) this.context).startActivity(new Intent((IntroActivity) this.context, MainActivity.class));
                ((IntroActivity) this.context).finish();
                return;
        }
    }

    @Override
    public final void onTick(long j) {
    }
}
