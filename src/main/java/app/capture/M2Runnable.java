/*
 * Defers a call into m2_2 with an l5_2 source, a name, a flag and a z1_2 listener, choosing
 * between the static methods b and a by opcode.
 */
package app.capture;

import com.inmobi.media.l5_2;
import com.inmobi.media.m2_2;
import com.inmobi.media.z1_2;

public final class M2Runnable implements Runnable {
    public final l5_2 target;
    public final z1_2 listener;
    public final boolean flag;
    public final String name;
    public final int opcode;

    public M2Runnable(l5_2 source, String str, boolean enabled, z1_2 callback, int i) {
        this.opcode = i;
        this.target = source;
        this.name = str;
        this.flag = enabled;
        this.listener = callback;
    }

    @Override
    public final void run() {
        // Only opcode 0 runs b; all others run a, and both receive the four stored values in the
        // same order.
        switch (this.opcode) {
            case 0:
                m2_2.b(this.target, this.name, this.flag, this.listener);
                return;
            default:
                m2_2.a(this.target, this.name, this.flag, this.listener);
                return;
        }
    }
}
