// Stand-in for an R8-merged androidx.appcompat listener class: the context-available listener a
// Hilt activity adds in its constructor; it injects the activity once its context is ready.
package androidx.appcompat.app;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import app.callbacks.HiltActivityBase;

public final class p implements OnContextAvailableListener {
    public final Object a;
    public final int b;

    public p(Object owner, int code) {
        this.a = owner;
        this.b = code;
    }

    @Override
    public void onContextAvailable(Context context) {
        if (a instanceof HiltActivityBase) {
            ((HiltActivityBase) a).injectActivity();
        }
    }
}
