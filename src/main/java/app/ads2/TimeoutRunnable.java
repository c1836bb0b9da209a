/*
 * Invokes the optional callback for an InterstitialAdManager owner, but only while timeoutHandler
 * is set, and then clears that field. RewardedAdListener.onAdLoaded checks the same field, so it
 * reports nothing afterwards. Both kinds run identical code.
 */
package app.ads2;

import com.melrovik.max.InterstitialAdManager;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import app.util.ParamChecks;

public final class TimeoutRunnable implements Runnable {
    public final int kind;
    public final InterstitialAdManager owner;
    public final Function0<Unit> callback;

    public TimeoutRunnable(InterstitialAdManager interstitialAdManager, Function0<Unit> callback, int i) {
        this.kind = i;
        this.owner = interstitialAdManager;
        this.callback = callback;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                InterstitialAdManager manager = this.owner;
                Function0<Unit> callback = this.callback;
                ParamChecks.checkNotNullParam(manager, "this$0");
                // Once the handler is nulled, a second run does nothing, so the callback fires at
                // most once per handler that was set.
                if (manager.timeoutHandler != null) {
                    if (callback != null) {
                        callback.invoke();
                    }
                    manager.timeoutHandler = null;
                    return;
                }
                return;
            default:
                InterstitialAdManager manager2 = this.owner;
                Function0<Unit> callback2 = this.callback;
                ParamChecks.checkNotNullParam(manager2, "this$0");
                if (manager2.timeoutHandler != null) {
                    if (callback2 != null) {
                        callback2.invoke();
                    }
                    manager2.timeoutHandler = null;
                    return;
                }
                return;
        }
    }
}
