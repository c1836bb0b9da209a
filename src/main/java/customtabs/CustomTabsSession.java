/*
 * Session handle that sends messages over the a.f service for one CallbackStub. postMessage builds
 * an extras Bundle and calls the service's x under a private lock, so concurrent posts from this
 * session reach the service one at a time.
 */
package customtabs;

import android.app.PendingIntent;
import android.content.ComponentName;
import android.os.Bundle;
import android.os.RemoteException;

public final class CustomTabsSession {
    public final a.c_2 callback;
    public final ComponentName componentName;
    public final Object lock = new Object();
    public final PendingIntent sessionId;
    public final a.f service;

    public CustomTabsSession(a.f fVar, CallbackStub callbackStub, ComponentName componentName2) {
        this.service = fVar;
        this.callback = callbackStub;
        this.componentName = componentName2;
        this.sessionId = null;
    }

    public final void postMessage(String message) {
        Bundle bundle = new Bundle();
        PendingIntent sessionId = this.sessionId;
        if (sessionId != null) {
            bundle.putParcelable("android.support.customtabs.extra.SESSION_ID", sessionId);
        }
        synchronized (this.lock) {
            try {
                this.service.x(this.callback, message, bundle);
            } catch (RemoteException e) {
                // The exception is swallowed and x's int result is discarded, so the caller gets
                // no signal about delivery.
                return;
            }
        }
    }
}
