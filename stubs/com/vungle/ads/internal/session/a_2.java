// Stand-in for the Vungle (Liftoff) SDK: a session task (R8 name).
package com.vungle.ads.internal.session;

public class a_2 {
    public static void a(a_2 target) {
    }

    public static void b(a_2 target, String s) {
    }
}
