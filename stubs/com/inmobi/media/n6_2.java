// Stand-in for the InMobi SDK (R8 names in com.inmobi.media): the web view bridge; its posted task bridges.
package com.inmobi.media;

public class n6_2 {
    public static void a(n6_2 t) { }

    public static void b(n6_2 t) { }

    public static void c(n6_2 t) { }

    public static void a(n6_2 t, boolean flag, String s) { }

    public static void b(n6_2 t, boolean flag, String s) { }

    public static void a(n6_2 t, String s) { }

    public static void b(n6_2 t, String s) { }

    public static void c(n6_2 t, String s) { }

    public static void a(n6_2 t, String s1, String s2) { }

    public static void b(n6_2 t, String s1, String s2) { }

    public static void c(n6_2 t, String s1, String s2) { }

    public static void d(n6_2 t, String s1, String s2) { }

    public static void e(n6_2 t, String s1, String s2) { }

}
