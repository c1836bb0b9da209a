/*
 * Death recipient set up by CustomTabsStub.registerSession. When the linked callback binder dies,
 * it asks the service to clean up the o.t_2 session captured at registration.
 */
package customtabs;

import android.os.IBinder;

public final class SessionDeathRecipient implements IBinder.DeathRecipient {
    public final o.t_2 $session;
    public final CustomTabsStub stub;

    public SessionDeathRecipient(CustomTabsStub customTabsStub, o.t_2 session) {
        this.stub = customTabsStub;
        this.$session = session;
    }

    @Override
    public final void binderDied() {
        CustomTabsStub customTabsStub = this.stub;
        o.t_2 session = this.$session;
        customTabsStub.service.cleanUpSession(session);
    }
}
