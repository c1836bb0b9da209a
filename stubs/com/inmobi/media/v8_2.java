// Stand-in for the InMobi SDK (R8 names in com.inmobi.media): a task bridge.
package com.inmobi.media;

public class v8_2 {
    public static void a(Object target, v8_2 t) {
    }
}
