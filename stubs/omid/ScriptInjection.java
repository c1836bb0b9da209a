// Stand-in for the IAB Open Measurement SDK: its script injection into an ad WebView. The script
// runs in the page through evaluateJavascript.
package omid;

import android.webkit.WebView;

import java.util.Set;

public final class ScriptInjection {
    private ScriptInjection() {
    }

    public static void inject(WebView webView, String script) {
        if (webView != null && script != null) {
            webView.evaluateJavascript(script, null);
        }
    }

    public static void injectWithListener(WebView webView, String script, Set<String> urls, InjectionListener listener) {
        inject(webView, script);
    }
}
