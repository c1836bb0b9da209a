// Stand-in for the InMobi SDK (R8 names in com.inmobi.media): a posted task bridge.
package com.inmobi.media;

public class z6_2 {
    public static void a(z6_2 t) { }

    public static void b(z6_2 t) { }

}
