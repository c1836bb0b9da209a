/*
 * Bridges banner callbacks from the AppLovin MAX SDK to the caller. A load or display failure runs
 * the optional onFailed callback. A successful load puts the manager's adView into the container
 * and hands that same view to onLoaded. The other callbacks only check that their argument is not
 * null.
 */
package app.ads2;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;

import com.melrovik.max.MaxAdaptiveBannerManager;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import app.util.ParamChecks;

public final class BannerAdListener implements MaxAdViewAdListener {
    public final Function0<Unit> onFailed;
    public final MaxAdaptiveBannerManager manager;
    public final ViewGroup container;
    public final Function1<? super View, Unit> onLoaded;

    /**
     * Any of the three callbacks and the container may be null, and each use below checks first.
     * The manager must not be null, because onAdLoaded reads its adView without a check.
     */
    public BannerAdListener(Function0<Unit> onFailed, MaxAdaptiveBannerManager manager, FrameLayout container, Function1<? super View, Unit> onLoaded) {
        this.onFailed = onFailed;
        this.manager = manager;
        this.container = container;
        this.onLoaded = onLoaded;
    }

    @Override
    public final void onAdLoadFailed(String adUnitId, MaxError error) {
        ParamChecks.checkNotNullParam(adUnitId, "adUnitId");
        ParamChecks.checkNotNullParam(error, "error");
        // Load failures and display failures both run onFailed, so the caller cannot tell which of
        // the two happened.
        Function0<Unit> callback = this.onFailed;
        if (callback != null) {
            callback.invoke();
        }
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

    @Override
    public final void onAdLoaded(MaxAd ad) {
        ParamChecks.checkNotNullParam(ad, "ad");
        MaxAdaptiveBannerManager manager = this.manager;
        manager.getClass();
        ViewGroup container = this.container;
        // Existing children are removed before the add, so a second load does not re-add an adView
        // that is still a child here. Android rejects adding a view that already has a parent with
        // IllegalStateException.
        if (container != null) {
            container.removeAllViews();
        }
        ViewGroup container2 = this.container;
        if (container2 != null) {
            container2.addView(manager.adView);
        }
        Function1<? super View, Unit> resultCallback = this.onLoaded;
        if (resultCallback != null) {
            resultCallback.invoke(manager.adView);
        }
    }

    @Override
    public final void onAdDisplayed(MaxAd ad) {
        ParamChecks.checkNotNullParam(ad, "ad");
    }

    @Override
    public final void onAdHidden(MaxAd ad) {
        ParamChecks.checkNotNullParam(ad, "ad");
    }

    @Override
    public final void onAdClicked(MaxAd ad) {
        ParamChecks.checkNotNullParam(ad, "ad");
    }

    @Override
    public final void onAdExpanded(MaxAd ad) {
        ParamChecks.checkNotNullParam(ad, "ad");
    }

    @Override
    public final void onAdCollapsed(MaxAd ad) {
        ParamChecks.checkNotNullParam(ad, "ad");
    }
}
