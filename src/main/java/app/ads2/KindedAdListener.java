/*
 * Routes MAX ad callbacks by kind. Kind 0 forwards display failures and hides to
 * AdsCallback.onTimeout. Other kinds clear InterstitialAdManager.isShowingAd on hide and run the
 * optional Function0 on a display failure or a hide. Load, display, click and load-failure
 * callbacks only check their arguments.
 */
package app.ads2;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;

import com.melrovik.max.InterstitialAdManager;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import app.util.ParamChecks;

/**
 * One listener for two roles, chosen by kind. With 0, target must be an AdsCallback that is
 * told when the ad closes. With any other value, target is a Function0<Unit> that may be null. A target
 * of the wrong type throws ClassCastException at the cast.
 */
public final class KindedAdListener implements MaxAdListener {
    public final int kind;
    public final Object target;

    /**
     * target is stored untyped and cast on each use, so its type is checked only when a callback
     * first needs it.
     */
    public KindedAdListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onAdLoadFailed(String str, MaxError error) {
        switch (this.kind) {
            case 0:
                ParamChecks.checkNotNullParam(str, "p0");
                ParamChecks.checkNotNullParam(error, "p1");
                return;
            default:
                // Load failures run no callback in either kind; only the parameter names in the
                // null checks differ.
                ParamChecks.checkNotNullParam(str, "adUnitId");
                ParamChecks.checkNotNullParam(error, "error");
                return;
        }
    }

    @Override
    public final void onAdDisplayFailed(MaxAd maxAd, MaxError error) {
        switch (this.kind) {
            case 0:
                // Kind 0 calls onTimeout for a display failure as well as for a hide, so the
                // callback cannot tell the two apart.
                ParamChecks.checkNotNullParam(maxAd, "p0");
                ParamChecks.checkNotNullParam(error, "p1");
                ((AdsCallback) this.target).onTimeout();
                return;
            default:
                ParamChecks.checkNotNullParam(maxAd, "ad");
                ParamChecks.checkNotNullParam(error, "error");
                // The unchecked cast accepts a null target, which just skips the callback.
                Function0<Unit> callback = (Function0<Unit>) this.target;
                if (callback != null) {
                    callback.invoke();
                    return;
                }
                return;
        }
    }

    @Override
    public final void onAdDisplayed(MaxAd maxAd) {
        switch (this.kind) {
            case 0:
                ParamChecks.checkNotNullParam(maxAd, "p0");
                return;
            default:
                ParamChecks.checkNotNullParam(maxAd, "ad");
                return;
        }
    }

    @Override
    public final void onAdHidden(MaxAd maxAd) {
        switch (this.kind) {
            case 0:
                ParamChecks.checkNotNullParam(maxAd, "p0");
                ((AdsCallback) this.target).onTimeout();
                return;
            default:
                ParamChecks.checkNotNullParam(maxAd, "ad");
                // isShowingAd is a static flag shared by all instances. It is cleared before the
                // callback runs, so code in the callback sees the ad as no longer showing.
                InterstitialAdManager.isShowingAd = false;
                Function0<Unit> callback = (Function0<Unit>) this.target;
                if (callback != null) {
                    callback.invoke();
                    return;
                }
                return;
        }
    }

    @Override
    public final void onAdClicked(MaxAd maxAd) {
        switch (this.kind) {
            case 0:
                ParamChecks.checkNotNullParam(maxAd, "p0");
                return;
            default:
                ParamChecks.checkNotNullParam(maxAd, "ad");
                return;
        }
    }

    @Override
    public final void onAdLoaded(MaxAd maxAd) {
        switch (this.kind) {
            case 0:
                ParamChecks.checkNotNullParam(maxAd, "p0");
                return;
            default:
                ParamChecks.checkNotNullParam(maxAd, "ad");
                return;
        }
    }
}
