// Stand-in for the Vungle (Liftoff) SDK (R8 names): a task bridge.
package me;

public class l_2 {
    public static void b(l_2 t, String s) {
    }
}
