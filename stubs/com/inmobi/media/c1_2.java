// Stand-in for the InMobi SDK (R8 names in com.inmobi.media): a task bridge.
package com.inmobi.media;

public class c1_2 {
    public static void b(g_2 t, String s) {
    }
}
