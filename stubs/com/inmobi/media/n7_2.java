// Stand-in for the InMobi SDK (R8 names in com.inmobi.media): a task bridge.
package com.inmobi.media;

import android.content.Context;

public class n7_2 {
    public static void a(n7_2 t, Context context) {
    }
}
