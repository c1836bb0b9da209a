/*
 * Defers either z6_2.b or z6_2.a on the stored instance.
 */
package app.capture;

import com.inmobi.media.z6_2;

public final class Z6Runnable implements Runnable {
    public final int opcode;
    public final z6_2 target;

    public Z6Runnable(z6_2 source, int i) {
        this.opcode = i;
        this.target = source;
    }

    @Override
    public final void run() {
        // Only opcode 0 selects b; all other values select a.
        switch (this.opcode) {
            case 0:
                z6_2.b(this.target);
                return;
            default:
                z6_2.a(this.target);
                return;
        }
    }
}
