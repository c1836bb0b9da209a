// Stand-in for the AppLovin SDK internals (com.applovin.impl, R8 names): the creative debugger view holder; only the two
// static bridges its listeners call. Nothing is shown.
package com.applovin.impl.a.a;

import android.view.View;
import android.widget.FrameLayout;

public class a_2 {
    public static void e(a_2 target, View view) {
    }

    public static void a(a_2 target, View view, FrameLayout container) {
    }
}
