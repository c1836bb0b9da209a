/*
 * Handles MAX ad callbacks for an InterstitialAdManager owner. A load cancels the owner's
 * TimeoutRunnable and, if timeoutHandler is still set, runs onShown then onHidden and clears the
 * handler. A load failure drops the owner's interstitialAd and runs onFailed. A display failure
 * runs onFailed without the drop. Displaying drops interstitialAd, and hiding clears the static
 * isShowingAd flag.
 */
package app.ads2;

import android.os.Handler;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;

import com.melrovik.max.InterstitialAdManager;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import app.util.ParamChecks;

public final class RewardedAdListener implements MaxAdListener {
    public final Function0<Unit> onFailed;
    public final Function0<Unit> onHidden;
    public final InterstitialAdManager owner;
    public final Function0<Unit> onShown;

    /**
     * The last argument becomes onFailed, and any of the callbacks may be null.
     */
    public RewardedAdListener(InterstitialAdManager interstitialAdManager, Function0<Unit> onShown, Function0<Unit> onHidden, Function0<Unit> callback) {
        this.owner = interstitialAdManager;
        this.onShown = onShown;
        this.onHidden = onHidden;
        this.onFailed = callback;
    }

    @Override
    public final void onAdDisplayFailed(MaxAd ad, MaxError error) {
        ParamChecks.checkNotNullParam(ad, "ad");
        ParamChecks.checkNotNullParam(error, "error");
        Function0<Unit> callback = this.onFailed;
        if (callback != null) {
            callback.invoke();
        }
    }

    @Override // com.applovin.mediation.MaxAdListener
    public final void onAdDisplayed(MaxAd ad) {
        ParamChecks.checkNotNullParam(ad, "ad");
        // The ad reference is dropped as soon as the ad shows.
        this.owner.interstitialAd = null;
    }

    @Override
    public final void onAdLoadFailed(String adUnitId, MaxError error) {
        ParamChecks.checkNotNullParam(adUnitId, "adUnitId");
        ParamChecks.checkNotNullParam(error, "error");
        this.owner.interstitialAd = null;
        Function0<Unit> callback = this.onFailed;
        if (callback != null) {
            callback.invoke();
        }
    }

    @Override // com.applovin.mediation.MaxAdListener
    public final void onAdLoaded(MaxAd ad) {
        ParamChecks.checkNotNullParam(ad, "ad");
        TimeoutRunnable runnable = this.owner.timeoutRunnable;
        if (runnable != null) {
            Handler handler = this.owner.timeoutHandler;
            if (handler != null) {
                handler.removeCallbacks(runnable);
            }
        }
        // TimeoutRunnable also acts only while timeoutHandler is non-null and then nulls it, so
        // whichever of the two sees it set first is the one that reports. Here onShown and
        // onHidden both run, in that order.
        if (this.owner.timeoutHandler == null) {
            return;
        }
        Function0<Unit> callback = this.onShown;
        if (callback != null) {
            callback.invoke();
        }
        Function0<Unit> callback2 = this.onHidden;
        if (callback2 != null) {
            callback2.invoke();
        }
        this.owner.timeoutHandler = null;
    }

    @Override // com.applovin.mediation.MaxAdListener
    public final void onAdHidden(MaxAd ad) {
        ParamChecks.checkNotNullParam(ad, "ad");
        boolean wasShowing = InterstitialAdManager.isShowingAd;
        InterstitialAdManager.isShowingAd = false;
    }

    @Override // com.applovin.mediation.MaxAdListener
    public final void onAdClicked(MaxAd ad) {
        ParamChecks.checkNotNullParam(ad, "ad");
    }
}
