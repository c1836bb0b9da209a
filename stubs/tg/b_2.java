// Stand-in for OkHttp's internal Util (compiled name tg.b_2): q is parseHexDigit.
package tg;

public final class b_2 {
    private b_2() {
    }

    public static int q(char c) {
        if (c >= '0' && c <= '9') return c - '0';
        if (c >= 'a' && c <= 'f') return c - 'a' + 10;
        if (c >= 'A' && c <= 'F') return c - 'A' + 10;
        return -1;
    }
}
