/*
 * Defers one of three no-argument static calls on an n6_2 instance.
 */
package app.capture;

import com.inmobi.media.n6_2;

public final class N6Runnable implements Runnable {
    public final int opcode;
    public final n6_2 target;

    public N6Runnable(n6_2 source, int i) {
        this.opcode = i;
        this.target = source;
    }

    @Override
    public final void run() {
        // Opcode 0 runs b, 1 runs a, and any other value runs c.
        switch (this.opcode) {
            case 0:
                n6_2.b(this.target);
                return;
            case 1:
                n6_2.a(this.target);
                return;
            default:
                n6_2.c(this.target);
                return;
        }
    }
}
