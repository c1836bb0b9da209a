// Stand-in for androidx.browser (Custom Tabs; the served library holds these only under its own names and signatures), R8 names: CustomTabsSessionToken, a
// session's callback binder and id.
package o;

import android.app.PendingIntent;

import a.c_2;

public class t_2 {
    public final c_2 callback;
    public final PendingIntent sessionId;

    public t_2(c_2 callback, PendingIntent sessionId) {
        this.callback = callback;
        this.sessionId = sessionId;
    }
}
