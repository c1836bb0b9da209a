// Stand-in for the InMobi SDK (R8 names in com.inmobi.media): a posted task bridge.
package com.inmobi.media;

public class y1_2 {
    public static void a(y1_2 target) {
    }
}
