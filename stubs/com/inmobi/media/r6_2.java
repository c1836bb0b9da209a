// Stand-in for the InMobi SDK (R8 names in com.inmobi.media): a task bridge.
package com.inmobi.media;

public class r6_2 {
    public static void a(r6_2 t, t9_2 arg) {
    }
}
