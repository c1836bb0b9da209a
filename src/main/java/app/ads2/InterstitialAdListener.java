/*
 * Reacts to MAX ad callbacks for an AppOpenAdManager owner. Load and display failures clear the
 * owner's isLoading flag, and a load failure also runs onError. A successful load cancels the
 * owner's pending timeout runnable and runs onSuccess only if timeoutHandler is still set.
 */
package app.ads2;

import android.os.Handler;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;

import com.melrovik.max.AppOpenAdManager;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import app.util.ParamChecks;

public final class InterstitialAdListener implements MaxAdListener {
    public final AppOpenAdManager owner;
    public final Function0<Unit> onSuccess;
    public final Function0<Unit> onError;

    /**
     * callback becomes onSuccess and callback2 becomes onError, and either may be null.
     */
    public InterstitialAdListener(AppOpenAdManager appOpenAdManager, Function0<Unit> callback, Function0<Unit> callback2) {
        this.owner = appOpenAdManager;
        this.onSuccess = callback;
        this.onError = callback2;
    }

    @Override // com.applovin.mediation.MaxAdListener
    public final void onAdDisplayFailed(MaxAd ad, MaxError error) {
        ParamChecks.checkNotNullParam(ad, "p0");
        ParamChecks.checkNotNullParam(error, "p1");
        // A display failure clears isLoading but runs no callback.
        this.owner.isLoading = false;
    }

    @Override // com.applovin.mediation.MaxAdListener
    public final void onAdDisplayed(MaxAd ad) {
        ParamChecks.checkNotNullParam(ad, "p0");
    }

    @Override // com.applovin.mediation.MaxAdListener
    public final void onAdHidden(MaxAd ad) {
        ParamChecks.checkNotNullParam(ad, "p0");
    }

    @Override // com.applovin.mediation.MaxAdListener
    public final void onAdClicked(MaxAd ad) {
        ParamChecks.checkNotNullParam(ad, "p0");
    }

    @Override
    public final void onAdLoadFailed(String adUnitId, MaxError error) {
        ParamChecks.checkNotNullParam(adUnitId, "p0");
        ParamChecks.checkNotNullParam(error, "p1");
        this.owner.isLoading = false;
        Function0<Unit> callback = this.onError;
        if (callback != null) {
            callback.invoke();
        }
    }

    @Override // com.applovin.mediation.MaxAdListener
    public final void onAdLoaded(MaxAd ad) {
        ParamChecks.checkNotNullParam(ad, "p0");
        // The timeout runnable is removed only when both it and the handler exist.
        Runnable runnable = this.owner.timeoutRunnable;
        if (runnable != null) {
            Handler handler = this.owner.timeoutHandler;
            if (handler != null) {
                handler.removeCallbacks(runnable);
            }
        }
        // A null timeoutHandler makes the load report nothing. Setting it to null after onSuccess
        // makes any further onAdLoaded return here.
        if (this.owner.timeoutHandler == null) {
            return;
        }
        Function0<Unit> callback = this.onSuccess;
        if (callback != null) {
            callback.invoke();
        }
        this.owner.timeoutHandler = null;
    }
}
