// Stand-in for the InMobi SDK (R8 names in com.inmobi.media): the device info task bridges.
package com.inmobi.media;

import android.content.Context;
import android.view.WindowInsets;
import java.util.Map;

public class w3_2 {
    public static void a(Map map, Context context) {
    }

    public static void a(int value, Context context) {
    }

    public static void a(WindowInsets insets, Context context) {
    }
}
