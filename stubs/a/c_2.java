// Stand-in for androidx.browser (Custom Tabs; not served by Maven Central here), R8 names: ICustomTabsCallback, the
// callback binder a session is known by.
package a;

import android.os.IInterface;

public interface c_2 extends IInterface {
}
