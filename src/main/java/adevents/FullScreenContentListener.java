package adevents;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.melrovik.libads.AppOpenAdManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Full-screen events of the AdMob app-open ad (kind 0). The shared showing flag is raised while the
 * ad is on screen; when it is dismissed or fails to show, the used ad is dropped (an app-open ad
 * shows once) and onClose runs.
 */
public final class FullScreenContentListener extends FullScreenContentCallback {
    public final int kind;
    public final AppOpenAdManager manager;
    public final Function0<Unit> onClose;

    public FullScreenContentListener(int kind, AppOpenAdManager manager, Function0<Unit> onClose) {
        this.kind = kind;
        this.manager = manager;
        this.onClose = onClose;
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        AppOpenAdManager.isShowingAd = true;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        AppOpenAdManager.isShowingAd = false;
        manager.setAppOpenAd(null);
        onClose.invoke();
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        AppOpenAdManager.isShowingAd = false;
        manager.setAppOpenAd(null);
        onClose.invoke();
    }
}
