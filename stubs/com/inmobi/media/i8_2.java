// Stand-in for the InMobi SDK (R8 names in com.inmobi.media): a posted task bridge.
package com.inmobi.media;

import java.util.Map;

public class i8_2 {
    public static void a(i8_2 t) { }

    public static void b(i8_2 t) { }

    public static void d(i8_2 t) { }

    public static void e(i8_2 t) { }

    public static void a(Map map, String key) { }

}
