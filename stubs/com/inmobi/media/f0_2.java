// Stand-in for the InMobi SDK (R8 names in com.inmobi.media): the key event task bridges, on an Activity or a View.
package com.inmobi.media;

import android.app.Activity;
import android.view.View;

public class f0_2 {
    public static void a(f0_2 t, Activity activity, long time, boolean flag, e0_2 extra) { }

    public static void a(f0_2 t, View view, long time, boolean flag, e0_2 extra) { }

}
