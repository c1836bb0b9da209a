// Stand-in for the InMobi SDK (R8 names in com.inmobi.media): a posted task bridge.
package com.inmobi.media;

public class rb_2 {
    public static void b(rb_2 t) { }

    public static void c(rb_2 t) { }

}
