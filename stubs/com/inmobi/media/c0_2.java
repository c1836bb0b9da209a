// Stand-in for the InMobi SDK (R8 names in com.inmobi.media): the channel tasks of a callback.
package com.inmobi.media;

import callbacks.Callback;

public class c0_2 {
    public static void a(Callback c) { }

    public static void c(Callback c) { }

}
