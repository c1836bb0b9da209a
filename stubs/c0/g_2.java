// Stand-in for androidx.core under its R8 name: ContextCompat (a is its lock object).
package c0;

public final class g_2 {
    public static final Object a = new Object();

    private g_2() {
    }
}
