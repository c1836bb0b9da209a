package app.ads2;

import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;

import app.util.ParamChecks;
import com.melrovik.max.MaxAdaptiveBannerManager;
import functions.Callback;
import functions.ResultCallback;

/**
 * Forwards banner events to the caller's callbacks. Any callback or the container may be null, and
 * is then skipped.
 */
public final class BannerAdListener implements MaxAdViewAdListener {
    public final Callback onFailed;
    public final MaxAdaptiveBannerManager manager;
    public final ViewGroup container;
    public final ResultCallback onLoaded;

    public BannerAdListener(Callback onFailed, MaxAdaptiveBannerManager manager, FrameLayout container, ResultCallback onLoaded) {
        this.onFailed = onFailed;
        this.manager = manager;
        this.container = container;
        this.onLoaded = onLoaded;
    }

    @Override
    public final void onAdLoadFailed(String adUnitId, MaxError error) {
        ParamChecks.checkNotNullParam(adUnitId, "adUnitId");
        ParamChecks.checkNotNullParam(error, "error");
        Callback callback = this.onFailed;
        if (callback != null) {
            callback.invoke();
        }
    }

    @Override
    public final void onAdDisplayFailed(MaxAd ad, MaxError error) {
        ParamChecks.checkNotNullParam(ad, "ad");
        ParamChecks.checkNotNullParam(error, "error");
        Callback callback = this.onFailed;
        if (callback != null) {
            callback.invoke();
        }
    }

    @Override
    public final void onAdLoaded(MaxAd ad) {
        ParamChecks.checkNotNullParam(ad, "ad");
        // getClass() throws NullPointerException on a null manager, so a missing manager fails
        // before the container is changed.
        MaxAdaptiveBannerManager manager = this.manager;
        manager.getClass();
        ViewGroup container = this.container;
        // Clearing first keeps one banner in the container across repeated loads. It also detaches
        // adView if it was added here before, since addView rejects a child that still has a
        // parent.
        if (container != null) {
            container.removeAllViews();
        }
        ViewGroup container2 = this.container;
        if (container2 != null) {
            container2.addView(manager.adView);
        }
        // onLoaded receives the same adView that was just attached, or the view alone when there
        // is no container.
        ResultCallback resultCallback = this.onLoaded;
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
