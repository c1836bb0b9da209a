// Stand-in for androidx.browser (Custom Tabs; the served library holds these only under its own names and signatures), R8 names: ICustomTabsService.Stub, the
// service binder a CustomTabsService returns.
package a;

import android.os.Binder;
import android.os.IBinder;

public abstract class e_2 extends Binder implements f {
    // the first transaction code
    public static int a_5 = IBinder.FIRST_CALL_TRANSACTION;

    public e_2() {
        attachInterface(this, T0);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }
}
