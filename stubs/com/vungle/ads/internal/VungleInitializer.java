// Stand-in for the Vungle (Liftoff) SDK: VungleInitializer; a() reports to the init callback
// (R8 name).
package com.vungle.ads.internal;

import sdk.InitCallback;

public class VungleInitializer {
    public static void a(InitCallback callback) {
    }

    public static void b(de.d0_2 callback, com.vungle.ads.VungleError error) {
    }

    public static void c(VungleInitializer initializer, de.d0_2 callback) {
    }
}
