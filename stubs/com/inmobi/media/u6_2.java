// Stand-in for the InMobi SDK (R8 names in com.inmobi.media): a posted task bridge.
package com.inmobi.media;

public class u6_2 {
    public static void a(u6_2 t, g2_2 arg) {
    }

    public static void a(u6_2 t) { }

    public static void b(u6_2 t) { }

    public static void c(u6_2 t) { }

}
