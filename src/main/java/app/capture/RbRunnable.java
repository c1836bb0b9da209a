/*
 * Defers either rb_2.b or rb_2.c on the stored instance.
 */
package app.capture;

import com.inmobi.media.rb_2;

public final class RbRunnable implements Runnable {
    public final int opcode;
    public final rb_2 target;

    public RbRunnable(rb_2 source, int i) {
        this.opcode = i;
        this.target = source;
    }

    @Override
    public final void run() {
        // Only opcode 0 selects b; every other opcode selects c.
        switch (this.opcode) {
            case 0:
                rb_2.b(this.target);
                return;
            default:
                rb_2.c(this.target);
                return;
        }
    }
}
