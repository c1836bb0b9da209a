// Stand-in for the InMobi SDK (R8 names in com.inmobi.media): a posted task bridge.
package com.inmobi.media;

public class k6_2 {
    public static void b(k6_2 t) { }

    public static void c(k6_2 t) { }

    public static void d(k6_2 t) { }

    public static void e(k6_2 t) { }

}
