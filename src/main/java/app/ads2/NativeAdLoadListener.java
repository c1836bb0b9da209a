package app.ads2;

import android.os.Handler;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.melrovik.max.NativeAdManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Load listener of a NativeAdManager request: a loaded ad cancels the timeout, is kept by the
 * manager and its rendered view goes to onAdLoaded; a failure goes to onLoadFailed.
 */
public final class NativeAdLoadListener extends MaxNativeAdListener {
    public final NativeAdManager owner;
    public final Function1<? super MaxNativeAdView, Unit> onAdLoaded;
    public final Function0<Unit> onLoadFailed;

    public NativeAdLoadListener(NativeAdManager owner, Function1<? super MaxNativeAdView, Unit> onAdLoaded, Function0<Unit> onLoadFailed) {
        this.owner = owner;
        this.onAdLoaded = onAdLoaded;
        this.onLoadFailed = onLoadFailed;
    }

    @Override
    public final void onNativeAdLoaded(MaxNativeAdView nativeAdView, MaxAd ad) {
        Runnable runnable = owner.timeoutRunnable;
        Handler handler = owner.timeoutHandler;
        if (runnable != null && handler != null) {
            handler.removeCallbacks(runnable);
        }
        owner.ad = ad;
        onAdLoaded.invoke(nativeAdView);
    }

    @Override
    public final void onNativeAdLoadFailed(String adUnitId, MaxError error) {
        onLoadFailed.invoke();
    }
}
