// Stand-in for the InMobi SDK (R8 names in com.inmobi.media): the load task bridges.
package com.inmobi.media;

public class m2_2 {
    public static void a(k2_2 t, l5_2 loader) {
    }

    public static void a(l5_2 t, String name, boolean flag, z1_2 callback) { }

    public static void b(l5_2 t, String name, boolean flag, z1_2 callback) { }

}
