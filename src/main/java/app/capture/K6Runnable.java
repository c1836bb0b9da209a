/*
 * Defers one of four no-argument static calls on a k6_2 instance, chosen by the opcode stored at
 * construction.
 */
package app.capture;

import com.inmobi.media.k6_2;

public final class K6Runnable implements Runnable {
    public final int opcode;
    public final k6_2 target;

    public K6Runnable(k6_2 source, int i) {
        this.opcode = i;
        this.target = source;
    }

    @Override
    public final void run() {
        // Opcodes 0, 1 and 2 run b, d and c respectively and any other value runs e, so the method
        // order does not follow the opcode order.
        switch (this.opcode) {
            case 0:
                k6_2.b(this.target);
                return;
            case 1:
                k6_2.d(this.target);
                return;
            case 2:
                k6_2.c(this.target);
                return;
            default:
                k6_2.e(this.target);
                return;
        }
    }
}
