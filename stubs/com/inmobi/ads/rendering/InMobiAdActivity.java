// Stand-in for the InMobi SDK: InMobiAdActivity and its touch bridges (R8 names); no touch is
// consumed.
package com.inmobi.ads.rendering;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;

public class InMobiAdActivity extends Activity {
    public static boolean a(InMobiAdActivity activity, View view, MotionEvent event) { return false; }

    public static boolean b(InMobiAdActivity activity, View view, MotionEvent event) { return false; }

    public static boolean c(InMobiAdActivity activity, View view, MotionEvent event) { return false; }

    public static boolean d(InMobiAdActivity activity, View view, MotionEvent event) { return false; }
}
