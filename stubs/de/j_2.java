// Stand-in for the Vungle (Liftoff) SDK (R8 names): the static task init.SdkInitTask 10 runs.
package de;

public class j_2 {
    public static void a() {
    }
}
