/*
 * Queues a one-byte value for delivery to either n0_2 or vd_2, with the opcode deciding which type
 * the stored object is cast to.
 */
package app.capture;

import com.inmobi.media.n0_2;
import com.inmobi.media.n0_2$c;
import com.inmobi.media.vd_2;

public final class ByteRunnable implements Runnable {
    public final Object target;
    public final byte flag;
    public final int opcode;

    public ByteRunnable(Object obj, byte value, int i) {
        this.opcode = i;
        this.target = obj;
        this.flag = value;
    }

    @Override
    public final void run() {
        // Opcode 0 needs an n0_2 target and every other opcode a vd_2; a mismatch throws
        // ClassCastException at run time.
        switch (this.opcode) {
            case 0:
                n0_2$c.a((n0_2) this.target, this.flag);
                return;
            default:
                vd_2.a((vd_2) this.target, this.flag);
                return;
        }
    }
}
