// Stand-in for the Vungle (Liftoff) SDK: BaseAd; b() is a posted task bridge (R8 name).
package com.vungle.ads;

public class BaseAd {
    public static void b(BaseAd ad) {
    }
}
