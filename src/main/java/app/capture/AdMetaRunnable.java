/*
 * Defers one of two static calls on q9_2, passing the stored processor and ad metadata together,
 * so the pair can be queued and run later as a Runnable.
 */
package app.capture;

import com.inmobi.ads.AdMetaInfo;
import com.inmobi.media.q9_2;

public final class AdMetaRunnable implements Runnable {
    public final int opcode;
    public final AdMetaInfo info;
    public final q9_2 target;

    public AdMetaRunnable(q9_2 processor, AdMetaInfo adMetaInfo, int i) {
        this.opcode = i;
        this.target = processor;
        this.info = adMetaInfo;
    }

    @Override
    public final void run() {
        // Opcode 0 selects y; every other value, negatives included, falls through to B with the
        // same two arguments.
        switch (this.opcode) {
            case 0:
                q9_2.y(this.target, this.info);
                return;
            default:
                q9_2.B(this.target, this.info);
                return;
        }
    }
}
