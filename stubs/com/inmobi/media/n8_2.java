// Stand-in for the InMobi SDK (R8 names in com.inmobi.media): a task bridge.
package com.inmobi.media;

public class n8_2 {
    public static void a(n8_2 t, ye_2 arg) {
    }
}
