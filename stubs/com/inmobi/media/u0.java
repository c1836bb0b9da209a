// Stand-in for the InMobi SDK (R8 names in com.inmobi.media): the crash reporter; its exit info task bridge.
package com.inmobi.media;

import android.app.ApplicationExitInfo;

public class u0 {
    public static void a(u0 t, ApplicationExitInfo info) {
    }
}
