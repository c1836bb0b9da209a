// Stand-in for the InMobi SDK (R8 names in com.inmobi.media): the app set id holder; c is its task.
package com.inmobi.media;

import android.content.Context;

public class y0_2 {
    public static class c {
        public static void a(Context context, c task) {
        }
    }

}
