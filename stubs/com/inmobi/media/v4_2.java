// Stand-in for the InMobi SDK (R8 names in com.inmobi.media): a posted task bridge.
package com.inmobi.media;

public class v4_2 {
    public static void a(v4_2 target) {
    }
}
