/*
 * ServiceConnection that turns the bound service's IBinder into a CustomTabsClient and hands it to
 * the subclass through onCustomTabsServiceConnected. The application context must be stored first,
 * which bindCustomTabsService does, and the client is built with that context.
 */
package customtabs;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.IInterface;

public abstract class CustomTabsServiceConnection implements ServiceConnection {
    private Context mApplicationContext;

    public abstract void onCustomTabsServiceConnected(ComponentName componentName, CustomTabsClient customTabsClient);

    @Override
    public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        if (this.mApplicationContext != null) {
            int i = a.e_2.a_5;
            a.f fVar = null;
            // A null binder leaves fVar null, and the client is still created with it.
            if (iBinder != null) {
                // A same-process binder returns its own a.f, which is used directly; anything else
                // is wrapped in a new a.d_2.
                IInterface queryLocalInterface = iBinder.queryLocalInterface(a.f.T0);
                if (queryLocalInterface == null || !(queryLocalInterface instanceof a.f)) {
                    fVar = new a.d_2(iBinder);
                } else {
                    fVar = (a.f) queryLocalInterface;
                }
            }
            Context context = this.mApplicationContext;
            onCustomTabsServiceConnected(componentName, new CustomTabsClientImpl(fVar, componentName, context));
            return;
        }
        // Reached only when no context was set, for example when this connection was passed to
        // bindService directly and not through bindCustomTabsService.
        throw new IllegalStateException("Custom Tabs Service connected before an applicationcontext has been provided.");
    }

    public void setApplicationContext(Context context) {
        this.mApplicationContext = context;
    }

    public Context getApplicationContext() {
        return this.mApplicationContext;
    }
}
