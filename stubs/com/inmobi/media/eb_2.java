// Stand-in for the InMobi SDK (R8 names in com.inmobi.media): the screenshot taker; a() receives a
// PixelCopy result.
package com.inmobi.media;

import kotlin.jvm.internal.Ref;

public class eb_2 {
    public static void a(Ref.BooleanRef copyDone, eb_2 receiver, int copyResult) {
        copyDone.element = true;
    }
}
