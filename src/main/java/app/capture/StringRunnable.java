/*
 * Defers a call on n6_2 taking the instance and one string, choosing among three static methods by
 * opcode.
 */
package app.capture;

import com.inmobi.media.n6_2;

public final class StringRunnable implements Runnable {
    public final String text;
    public final int opcode;
    public final n6_2 target;

    public StringRunnable(n6_2 source, String str, int i) {
        this.opcode = i;
        this.target = source;
        this.text = str;
    }

    @Override
    public final void run() {
        // Opcode 0 runs b, 1 runs c, and anything else runs a.
        switch (this.opcode) {
            case 0:
                n6_2.b(this.target, this.text);
                return;
            case 1:
                n6_2.c(this.target, this.text);
                return;
            default:
                n6_2.a(this.target, this.text);
                return;
        }
    }
}
