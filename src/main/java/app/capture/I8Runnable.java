/*
 * Defers one of four no-argument static operations on an i8_2 instance, selected by opcode.
 */
package app.capture;

import com.inmobi.media.i8_2;

public final class I8Runnable implements Runnable {
    public final int opcode;
    public final i8_2 target;

    public I8Runnable(i8_2 source, int i) {
        this.opcode = i;
        this.target = source;
    }

    @Override
    public final void run() {
        // Opcodes 0, 1 and 2 map to d, b and a in that order; 3 and any value outside 0 to 2 fall
        // through to e.
        switch (this.opcode) {
            case 0:
                i8_2.d(this.target);
                return;
            case 1:
                i8_2.b(this.target);
                return;
            case 2:
                i8_2.a(this.target);
                return;
            default:
                i8_2.e(this.target);
                return;
        }
    }
}
