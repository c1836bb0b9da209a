/*
 * Service-side stub that adapts each incoming call to a CustomTabsService method. Most calls
 * combine the caller's callback with a session id pulled from the extras Bundle into an o.t_2,
 * then delegate. registerSession also ties the session's lifetime to the callback binder through a
 * SessionDeathRecipient stored in mDeathRecipientMap.
 */
package customtabs;

import android.app.PendingIntent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import androidx.browser.customtabs.CustomTabsService;

import java.util.ArrayList;

public final class CustomTabsStub extends a.e_2 {
    public final CustomTabsService service;

    public CustomTabsStub(CustomTabsService customTabsService) {
        this.service = customTabsService;
    }

    /**
     * Reads and then removes SESSION_ID, so the Bundle later handed to the service no longer
     * carries it. A null Bundle or a missing key gives null.
     */
    public static PendingIntent extractSessionId(Bundle bundle) {
        if (bundle == null) {
            return null;
        }
        PendingIntent pendingIntent = (PendingIntent) bundle.getParcelable("android.support.customtabs.extra.SESSION_ID");
        bundle.remove("android.support.customtabs.extra.SESSION_ID");
        return pendingIntent;
    }

    @Override
    public final boolean b(a.c_2 callback, Uri uri) {
        // This variant has no extras, so the session id and the target origin are null and the
        // service gets an empty Bundle.
        return this.service.requestPostMessageChannel(new o.t_2(callback, null), uri, null, new Bundle());
    }

    @Override
    public final boolean j(CallbackStub callbackStub) {
        return registerSession(callbackStub, null);
    }

    @Override
    public final boolean k(a.c_2 callback, Uri uri, Bundle bundle) {
        // The origin comes from the target_origin extra, read through o.a_2.a with Uri.class on
        // API 33 and later and through getParcelable before that; a null Bundle gives a null
        // origin.
        return this.service.requestPostMessageChannel(new o.t_2(callback, extractSessionId(bundle)), uri, bundle == null ? null : Build.VERSION.SDK_INT >= 33 ? o.a_2.a(bundle, "target_origin", Uri.class) : (Uri) bundle.getParcelable("target_origin"), bundle);
    }

    @Override
    public final boolean l(a.c_2 callback, IBinder iBinder, Bundle bundle) {
        a.i_2 callbackInterface;
        if (iBinder == null) {
            callbackInterface = null;
        } else {
            IInterface queryLocalInterface = iBinder.queryLocalInterface(a.i_2.U0);
            callbackInterface = (queryLocalInterface == null || !(queryLocalInterface instanceof a.i_2)) ? new a.g_2(iBinder) : (a.i_2) queryLocalInterface;
        }
        return this.service.setEngagementSignalsCallback(new o.t_2(callback, extractSessionId(bundle)), new f3.b_2(callbackInterface, 5), bundle);
    }

    @Override
    public final boolean o(a.c_2 callback, Bundle bundle) {
        return this.service.isEngagementSignalsApiAvailable(new o.t_2(callback, extractSessionId(bundle)), bundle);
    }

    public final boolean registerSession(a.c_2 callback, PendingIntent pendingIntent) {
        o.t_2 session = new o.t_2(callback, pendingIntent);
        try {
            SessionDeathRecipient sessionDeathRecipient = new SessionDeathRecipient(this, session);
            // The link comes before the put, so if linkToDeath throws, for example on an already
            // dead binder, nothing is stored and false is returned.
            synchronized (this.service.mDeathRecipientMap) {
                callback.asBinder().linkToDeath(sessionDeathRecipient, 0);
                this.service.mDeathRecipientMap.put(callback.asBinder(), sessionDeathRecipient);
            }
            // The service sees the session only after the death link exists, so
            // SessionDeathRecipient can clean up an accepted session when its callback binder
            // dies.
            return this.service.newSession(session);
        } catch (RemoteException unused) {
            return false;
        }
    }

    @Override
    public final boolean t(long j) {
        return this.service.warmup(j);
    }

    @Override
    public final boolean v(a.c_2 callback, Uri uri, Bundle bundle, ArrayList arrayList) {
        return this.service.mayLaunchUrl(new o.t_2(callback, extractSessionId(bundle)), uri, bundle, arrayList);
    }

    @Override
    public final int x(a.c_2 callback, String str, Bundle bundle) {
        return this.service.postMessage(new o.t_2(callback, extractSessionId(bundle)), str, bundle);
    }
}
