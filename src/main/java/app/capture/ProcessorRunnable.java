/*
 * Defers one of three no-argument static calls on a q9_2 instance, picked by opcode.
 */
package app.capture;

import com.inmobi.media.q9_2;

public final class ProcessorRunnable implements Runnable {
    public final int opcode;
    public final q9_2 target;

    public ProcessorRunnable(q9_2 processor, int i) {
        this.opcode = i;
        this.target = processor;
    }

    @Override
    public final void run() {
        // Opcode 0 runs z, 1 runs C, and any other value runs D.
        switch (this.opcode) {
            case 0:
                q9_2.z(this.target);
                return;
            case 1:
                q9_2.C(this.target);
                return;
            default:
                q9_2.D(this.target);
                return;
        }
    }
}
