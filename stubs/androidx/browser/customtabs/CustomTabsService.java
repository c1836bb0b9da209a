// Stand-in for androidx.browser (Custom Tabs; the served library holds these only under its own names and signatures): CustomTabsService,
// the browser side a CustomTabsStub calls into. Session bookkeeping as in the library; the browser
// work is left to subclasses.
package androidx.browser.customtabs;

import android.app.Service;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;

import androidx.collection.SimpleArrayMap;

import java.util.List;

import o.t_2;
import o.u;

public abstract class CustomTabsService extends Service {
    public final SimpleArrayMap<IBinder, IBinder.DeathRecipient> mDeathRecipientMap = new SimpleArrayMap<>();

    public boolean cleanUpSession(t_2 sessionToken) {
        try {
            synchronized (mDeathRecipientMap) {
                IBinder binder = sessionToken.callback.asBinder();
                IBinder.DeathRecipient deathRecipient = mDeathRecipientMap.get(binder);
                binder.unlinkToDeath(deathRecipient, 0);
                mDeathRecipientMap.remove(binder);
            }
        } catch (RuntimeException e) {
            return false;
        }
        return true;
    }

    public abstract boolean warmup(long flags);

    public abstract boolean newSession(t_2 sessionToken);

    public abstract boolean mayLaunchUrl(t_2 sessionToken, Uri url, Bundle extras, List<Bundle> otherLikelyBundles);

    public abstract int postMessage(t_2 sessionToken, String message, Bundle extras);

    public abstract boolean requestPostMessageChannel(t_2 sessionToken, Uri postMessageOrigin, Uri postMessageTarget, Bundle extras);

    public boolean setEngagementSignalsCallback(t_2 sessionToken, u callback, Bundle extras) {
        return false;
    }

    public boolean isEngagementSignalsApiAvailable(t_2 sessionToken, Bundle extras) {
        return false;
    }
}
