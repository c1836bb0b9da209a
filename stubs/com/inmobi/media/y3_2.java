// Stand-in for the InMobi SDK (R8 names in com.inmobi.media): the touch bridges of an ad view; no touch is consumed.
package com.inmobi.media;

import android.view.MotionEvent;
import android.view.View;

public class y3_2 {
    public static boolean a(y3_2 t, View view, MotionEvent event) { return false; }

    public static boolean b(y3_2 t, View view, MotionEvent event) { return false; }

    public static boolean c(y3_2 t, View view, MotionEvent event) { return false; }

    public static boolean d(y3_2 t, View view, MotionEvent event) { return false; }

}
