/*
 * Moves o.u engagement callbacks onto the main thread. Each override wraps its arguments in a
 * Runnable and posts it to a Handler bound to the main Looper, so the wrapped callback runs there
 * and not on the calling thread.
 */
package customtabs;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

public final class CallbackBridge extends a.h_2 {
    public final o.u callback;
    public final Handler handler = new Handler(Looper.getMainLooper());

    public CallbackBridge(o.u uVar) {
        this.callback = uVar;
    }

    @Override
    public final void onGreatestScrollPercentageIncreased(int i, Bundle bundle) {
        Handler handler = this.handler;
        o.u callback = this.callback;
        // DispatchTask type 0 calls onGreatestScrollPercentageIncreased with the same int and
        // bundle.
        handler.post(new DispatchTask(callback, i, bundle, 0));
    }

    @Override
    public final void onSessionEnded(boolean z, Bundle bundle) {
        Handler handler = this.handler;
        o.u callback = this.callback;
        // CallbackTask treats 1, like any non-zero code, as a session end; the 0 below forwards
        // vertical scroll events.
        handler.post(new CallbackTask(callback, z, bundle, 1));
    }

    @Override
    public final void onVerticalScrollEvent(boolean z, Bundle bundle) {
        Handler handler = this.handler;
        o.u callback = this.callback;
        handler.post(new CallbackTask(callback, z, bundle, 0));
    }
}
