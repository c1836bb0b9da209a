/*
 * Defers one of five no-argument static calls on a p1 instance, selected by opcode when the task
 * runs.
 */
package app.capture;

import com.inmobi.media.p1;

public final class P1Runnable implements Runnable {
    public final int opcode;
    public final p1 target;

    public P1Runnable(p1 source, int i) {
        this.opcode = i;
        this.target = source;
    }

    @Override
    public final void run() {
        // The mapping is 0 to d, 1 to f, 2 to e, 3 to c, and every other value to g.
        switch (this.opcode) {
            case 0:
                p1.d(this.target);
                return;
            case 1:
                p1.f(this.target);
                return;
            case 2:
                p1.e(this.target);
                return;
            case 3:
                p1.c(this.target);
                return;
            default:
                p1.g(this.target);
                return;
        }
    }
}
