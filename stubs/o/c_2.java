// Stand-in for androidx.browser (Custom Tabs; the served library holds these only under its own names and signatures), R8 names:
// CustomTabsCallback, the client's callback. As in the library, each event does nothing unless a
// subclass handles it.
package o;

import android.net.Uri;
import android.os.Bundle;

public class c_2 {
    public void extraCallback(String callbackName, Bundle args) {
    }

    public void onPostMessage(String message, Bundle extras) {
    }

    public void onRelationshipValidationResult(int relation, Uri requestedOrigin, boolean result, Bundle extras) {
    }

    public void onActivityResized(int height, int width, Bundle extras) {
    }
}
