// Stand-in for the Vungle (Liftoff) SDK: BaseAdLoader; a() is a task bridge (R8 name).
package com.vungle.ads.internal.load;

import je.a_2;

public class BaseAdLoader {
    public static void a(BaseAdLoader loader, a_2 step) {
    }
}
