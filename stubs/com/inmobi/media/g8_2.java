// Stand-in for the InMobi SDK (R8 names in com.inmobi.media): a view click bridge.
package com.inmobi.media;

import android.view.View;

public class g8_2 {
    public static void a(g8_2 target, View view) {
    }
}
