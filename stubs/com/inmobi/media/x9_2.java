// Stand-in for the InMobi SDK (R8 names in com.inmobi.media): a task bridge.
package com.inmobi.media;

public class x9_2 {
    public static void a(n9_2 t, o9_2 arg) {
    }
}
