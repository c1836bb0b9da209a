/*
 * Defers a call on n6_2 that carries a boolean and a string, choosing between two static methods
 * by opcode when the task runs.
 */
package app.capture;

import com.inmobi.media.n6_2;

public final class BoolStringRunnable implements Runnable {
    public final boolean flag;
    public final String text;
    public final int opcode;
    public final n6_2 target;

    public BoolStringRunnable(n6_2 source, boolean enabled, String str, int i) {
        this.opcode = i;
        this.target = source;
        this.flag = enabled;
        this.text = str;
    }

    @Override
    public final void run() {
        // Opcode 0 runs b; any other value runs a, with the same three arguments in the same
        // order.
        switch (this.opcode) {
            case 0:
                n6_2.b(this.target, this.flag, this.text);
                return;
            default:
                n6_2.a(this.target, this.flag, this.text);
                return;
        }
    }
}
