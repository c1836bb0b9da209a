// Stand-in for the InMobi SDK (R8 names in com.inmobi.media): a task bridge.
package com.inmobi.media;

public class h8_2 {
    public static void a(e2_2 t, h8_2 arg) {
    }
}
