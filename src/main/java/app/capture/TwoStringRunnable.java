/*
 * Defers a call on n6_2 carrying two strings, choosing among five static methods by opcode.
 */
package app.capture;

import com.inmobi.media.n6_2;

public final class TwoStringRunnable implements Runnable {
    public final String first;
    public final String second;
    public final int opcode;
    public final n6_2 target;

    /**
     * Both strings reach the selected method in constructor order, first then second.
     */
    public TwoStringRunnable(n6_2 source, String str, String str2, int i) {
        this.opcode = i;
        this.target = source;
        this.first = str;
        this.second = str2;
    }

    @Override
    public final void run() {
        // Mapping: 0 to b, 1 to d, 2 to c, 3 to a, and any other value to e; reordering these
        // cases would change which method an existing caller's opcode reaches.
        switch (this.opcode) {
            case 0:
                n6_2.b(this.target, this.first, this.second);
                return;
            case 1:
                n6_2.d(this.target, this.first, this.second);
                return;
            case 2:
                n6_2.c(this.target, this.first, this.second);
                return;
            case 3:
                n6_2.a(this.target, this.first, this.second);
                return;
            default:
                n6_2.e(this.target, this.first, this.second);
                return;
        }
    }
}
