/*
 * Wraps a Callback so that one of two static methods on c0_2 runs later, on whatever thread
 * executes this Runnable.
 */
package app.capture;

import callbacks.Callback;

import com.inmobi.media.c0_2;

public final class ChannelRunnable implements Runnable {
    public final int opcode;
    public final Callback target;

    public ChannelRunnable(Callback callback, int i) {
        this.opcode = i;
        this.target = callback;
    }

    @Override
    public final void run() {
        // Opcode 0 calls a; every other opcode calls c.
        switch (this.opcode) {
            case 0:
                c0_2.a((Callback) this.target);
                return;
            default:
                c0_2.c((Callback) this.target);
                return;
        }
    }
}
