package com.bumptech.glide;

/**
 * The app's share/click debounce flag, which the callers reach under this merged class name:
 * cleared when a share starts and set again 500 ms later, so a double tap starts one share.
 */
public final class e_2 {
    public static boolean f_3 = true;

    private e_2() {
    }
}
