/*
 * Deferred call on a CallbackStub's callback. The String and Bundle captured at construction go to
 * extraCallback when type is 0 and to onPostMessage otherwise.
 */
package customtabs;

import android.os.Bundle;

public final class ExtraCallbackTask implements Runnable {
    // 0 forwards an extra callback, anything else a posted message
    public final int type;
    public final Bundle $extras;
    /**
     * Carries the String argument for whichever callback method run() picks.
     */
    public final String $navigationEvent;
    public final CallbackStub callbackStub;

    public ExtraCallbackTask(CallbackStub callbackStub, String str, Bundle bundle, int i) {
        this.type = i;
        this.callbackStub = callbackStub;
        this.$navigationEvent = str;
        this.$extras = bundle;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                this.callbackStub.callback.extraCallback(this.$navigationEvent, this.$extras);
                return;
            default:
                this.callbackStub.callback.onPostMessage(this.$navigationEvent, this.$extras);
                return;
        }
    }
}
