// Stand-in for androidx.browser (Custom Tabs; the served library holds these only under its own names and signatures), R8 names: ICustomTabsCallback.Stub, the
// local callback binder.
package a;

import android.os.Binder;
import android.os.IBinder;

public abstract class b_2 extends Binder implements c_2 {
    @Override
    public IBinder asBinder() {
        return this;
    }
}
