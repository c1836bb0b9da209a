// Stand-in for the InMobi SDK (R8 names in com.inmobi.media): a task bridge.
package com.inmobi.media;

public class ae {
    public static void a(ae t, Object arg) {
    }
}
