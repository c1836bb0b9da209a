// Stand-in for androidx.browser (Custom Tabs; the served library holds these only under its own names and signatures), R8 names: ICustomTabsCallback, the
// callback binder a session is known by.
package a;

import android.os.IInterface;

public interface c_2 extends IInterface {
}
