/*
 * Forwards script injection into a WebView to omid.ScriptInjection. The second overload also
 * passes a string set and an InjectionListener.
 */
package com.iab.omid.library.fyber.utils;

import android.webkit.WebView;

import java.util.Set;

import omid.InjectionListener;
import omid.ScriptInjection;

public class i_2 {
    public void a(WebView webView, String str) {
        ScriptInjection.inject(webView, str);
    }

    public void a(WebView webView, String str, Set<String> set, InjectionListener listener) {
        ScriptInjection.injectWithListener(webView, str, set, listener);
    }
}
