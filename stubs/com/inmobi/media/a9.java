// Stand-in for the InMobi SDK (R8 names in com.inmobi.media): the weak reference task bridges.
package com.inmobi.media;

import java.lang.ref.WeakReference;

public class a9 {
    public static void a(WeakReference ref) { }

    public static void b(WeakReference ref) { }

}
