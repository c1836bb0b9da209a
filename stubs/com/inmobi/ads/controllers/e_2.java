// Stand-in for the InMobi SDK (R8 names): an ad unit controller; its task bridge.
package com.inmobi.ads.controllers;

public class e_2 {
    public static void k(e_2 t, String s) {
    }
}
