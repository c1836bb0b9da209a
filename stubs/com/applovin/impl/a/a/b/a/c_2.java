// Stand-in for the AppLovin SDK internals (com.applovin.impl, R8 names): a creative debugger list row; only its click bridge.
package com.applovin.impl.a.a.b.a;

import android.view.View;

public class c_2 {
    public static void a(c_2 target, View view) {
    }
}
