// Stand-in for androidx.browser (Custom Tabs; the served library holds these only under its own names and signatures), R8 names: IEngagementSignalsCallback.Stub,
// the local engagement callback binder.
package a;

import android.os.Binder;
import android.os.IBinder;

public abstract class h_2 extends Binder implements i_2 {
    public h_2() {
        attachInterface(this, U0);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }
}
