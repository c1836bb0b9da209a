// Stand-in for the InMobi SDK (R8 names in com.inmobi.media): a view click bridge.
package com.inmobi.media;

import android.view.View;

public class u9 {
    public static void a(u9 target, View view) {
    }
}
