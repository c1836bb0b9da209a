/*
 * Holds the o.c_2 callback that ExtraCallbackTask, MultiTask and RelationshipValidationTask
 * invoke, along with a main-Looper Handler.
 */
package customtabs;

import android.os.Handler;
import android.os.Looper;

public final class CallbackStub extends a.b_2 {
    public final o.c_2 callback;
    public Handler handler = new Handler(Looper.getMainLooper());

    public CallbackStub(o.c_2 callback) {
        this.callback = callback;
    }
}
