// Stand-in for the InMobi SDK (R8 names in com.inmobi.media): a map task bridge.
package com.inmobi.media;

import java.util.Map;

public class x6_2 {
    public static void a(Map map, String key) { }

}
