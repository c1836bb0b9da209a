/*
 * Defers one of three no-argument static calls on a u6_2 instance.
 */
package app.capture;

import com.inmobi.media.u6_2;

public final class U6Runnable implements Runnable {
    public final int opcode;
    public final u6_2 target;

    public U6Runnable(u6_2 source, int i) {
        this.opcode = i;
        this.target = source;
    }

    @Override
    public final void run() {
        // Opcode 0 runs b, 1 runs c, and every other value runs a.
        switch (this.opcode) {
            case 0:
                u6_2.b(this.target);
                return;
            case 1:
                u6_2.c(this.target);
                return;
            default:
                u6_2.a(this.target);
                return;
        }
    }
}
