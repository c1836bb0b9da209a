// Stand-in for the InMobi SDK (R8 names in com.inmobi.media): the ad unit processor; its posted task bridges.
package com.inmobi.media;

import com.inmobi.ads.AdMetaInfo;

public class q9_2 {
    public static void y(q9_2 t, AdMetaInfo info) { }

    public static void B(q9_2 t, AdMetaInfo info) { }

    public static void z(q9_2 t) { }

    public static void C(q9_2 t) { }

    public static void D(q9_2 t) { }

}
