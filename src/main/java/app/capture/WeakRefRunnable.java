/*
 * Defers a call that receives a WeakReference, so the referent can be collected before the task
 * runs; the callee gets the reference, not its referent.
 */
package app.capture;

import com.inmobi.media.a9;

import java.lang.ref.WeakReference;

public final class WeakRefRunnable implements Runnable {
    public final int opcode;
    public final WeakReference ref;

    public WeakRefRunnable(int opcode, WeakReference weakReference) {
        this.opcode = opcode;
        this.ref = weakReference;
    }

    @Override
    public final void run() {
        // Opcode 0 runs a9.b; any other value runs a9.a.
        switch (this.opcode) {
            case 0:
                a9.b(this.ref);
                return;
            default:
                a9.a(this.ref);
                return;
        }
    }
}
