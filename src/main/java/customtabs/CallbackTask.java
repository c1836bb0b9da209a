/*
 * Deferred call to an o.u callback. The constructor captures the callback, a boolean and a Bundle,
 * and run() passes both values to one of two callback methods, chosen by type.
 */
package customtabs;

import android.os.Bundle;

public final class CallbackTask implements Runnable {
    // 0 forwards a vertical scroll event, anything else a session end
    public final int type;
    public final Bundle $extras;
    public final boolean $navigationEvent;
    public final o.u callback;

    public CallbackTask(o.u callback, boolean z, Bundle bundle, int i) {
        this.type = i;
        this.callback = callback;
        this.$navigationEvent = z;
        this.$extras = bundle;
    }

    @Override
    public final void run() {
        // Only 0 is matched explicitly, so every other value, including the 1 that CallbackBridge
        // uses, ends the session.
        switch (this.type) {
            case 0:
                this.callback.onVerticalScrollEvent(this.$navigationEvent, this.$extras);
                return;
            default:
                this.callback.onSessionEnded(this.$navigationEvent, this.$extras);
                return;
        }
    }
}
