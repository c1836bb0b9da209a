// Stand-in for the InMobi SDK (R8 names in com.inmobi.media): a task bridge.
package com.inmobi.media;

public class ec_2 {
    public static void a(ec_2 t, gc_2 arg) {
    }
}
