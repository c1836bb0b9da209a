// Stand-in for the InMobi SDK (R8 names in com.inmobi.media): a posted task bridge.
package com.inmobi.media;

public class p1 {
    public static void c(p1 t) { }

    public static void d(p1 t) { }

    public static void e(p1 t) { }

    public static void f(p1 t) { }

    public static void g(p1 t) { }

}
