// Stand-in for the Vungle (Liftoff) SDK (R8 names): an ad web view client; its task bridge.
package xe;

import android.webkit.WebView;

public class i_2 {
    public static void b(i_2 t, WebView webView) {
    }
}
