/*
 * Binds to a custom tabs service and opens sessions on it. bindCustomTabsService stores the
 * application context on the connection and binds by action. The connection then builds a client
 * around the service binder, and newSession registers a CallbackStub through that binder and
 * returns a session that shares it.
 */
package customtabs;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.RemoteException;
import android.text.TextUtils;

public abstract class CustomTabsClient {
    public final a.f binder;
    public final ComponentName componentName;
    public final Context context;

    public CustomTabsClient(a.f fVar, ComponentName componentName2, Context context2) {
        this.binder = fVar;
        this.componentName = componentName2;
        this.context = context2;
    }

    public static void bindCustomTabsService(Context context, String packageName, CustomTabsServiceConnection connection) {
        // Must run before bindService, because CustomTabsServiceConnection.onServiceConnected
        // throws IllegalStateException when no application context is set.
        connection.setApplicationContext(context.getApplicationContext());
        Intent intent = new Intent("android.support.customtabs.action.CustomTabsService");
        // When the package is null or empty, the intent gets no package restriction and matches
        // any service that declares the action.
        if (!TextUtils.isEmpty(packageName)) {
            intent.setPackage(packageName);
        }
        // BIND_AUTO_CREATE | BIND_WAIVE_PRIORITY
        context.bindService(intent, connection, 33);
    }

    public final CustomTabsSession newSession(o.c_2 callback) {
        CallbackStub callbackStub = new CallbackStub(callback);
        try {
            // A false result from j and a RemoteException both give null, so callers cannot tell a
            // rejection from a transport failure.
            if (!this.binder.j(callbackStub)) {
                return null;
            }
            return new CustomTabsSession(this.binder, callbackStub, this.componentName);
        } catch (RemoteException unused) {
            return null;
        }
    }
}
