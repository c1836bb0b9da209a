// Stand-in for the InMobi SDK (R8 names in com.inmobi.media): a companion of n0_2; its task bridge.
package com.inmobi.media;

public class n0_2$c {
    public static void a(n0_2 t, byte flag) { }

}
