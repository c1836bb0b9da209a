// Stand-in for the InMobi SDK (R8 names in com.inmobi.media): a posted task bridge.
package com.inmobi.media;

public class vd_2 {
    public static void a(vd_2 t, byte flag) { }

}
