// Stand-in for the InMobi SDK (R8 names in com.inmobi.media): the ad web view container; its task and watermark bridges.
package com.inmobi.media;

import com.inmobi.ads.WatermarkData;

public class ub_2 {
    public static void a(ub_2 target) {
    }

    public static void a(ub_2 target, String script) {
    }

    public static void a(ub_2 target, byte[] watermark, WatermarkData data) {
    }
}
