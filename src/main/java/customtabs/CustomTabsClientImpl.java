/*
 * Concrete CustomTabsClient that adds nothing; it lets CustomTabsServiceConnection create the
 * abstract base unchanged.
 */
package customtabs;

import android.content.ComponentName;
import android.content.Context;

public final class CustomTabsClientImpl extends CustomTabsClient {
    public CustomTabsClientImpl(a.f fVar, ComponentName componentName, Context context) {
        super(fVar, componentName, context);
    }
}
