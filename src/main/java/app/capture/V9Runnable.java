/*
 * Defers either v9_2.a or v9_2.b on the stored instance.
 */
package app.capture;

import com.inmobi.media.v9_2;

public final class V9Runnable implements Runnable {
    public final int opcode;
    public final v9_2 target;

    public V9Runnable(v9_2 source, int i) {
        this.opcode = i;
        this.target = source;
    }

    @Override
    public final void run() {
        // Opcode 0 selects a; any other opcode selects b.
        switch (this.opcode) {
            case 0:
                v9_2.a(this.target);
                return;
            default:
                v9_2.b(this.target);
                return;
        }
    }
}
