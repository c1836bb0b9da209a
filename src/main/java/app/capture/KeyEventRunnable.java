/*
 * Carries an owner, a KeyEvent.Callback, a time value, a flag and extra data, and on run hands
 * them to one of two f0_2.a overloads. Activity and View both implement KeyEvent.Callback, which
 * is why one field can hold either; the opcode says which kind it holds.
 */
package app.capture;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;

import com.inmobi.media.e0_2;
import com.inmobi.media.f0_2;

public final class KeyEventRunnable implements Runnable {
    public final KeyEvent.Callback callback;
    public final f0_2 target;
    public final int opcode;
    public final e0_2 extra;
    public final boolean flag;
    public final long timestamp;

    public KeyEventRunnable(f0_2 owner, KeyEvent.Callback keyCallback, long time, boolean enabled, e0_2 extraInfo, int i) {
        this.opcode = i;
        this.target = owner;
        this.callback = keyCallback;
        this.timestamp = time;
        this.flag = enabled;
        this.extra = extraInfo;
    }

    @Override
    public final void run() {
        // Opcode 0 casts the callback to Activity and any other opcode casts it to View, so giving
        // the wrong kind for the opcode throws ClassCastException.
        switch (this.opcode) {
            case 0:
                Activity activity = (Activity) this.callback;
                f0_2.a(this.target, activity, this.timestamp, this.flag, this.extra);
                return;
            default:
                View view = (View) this.callback;
                f0_2.a(this.target, view, this.timestamp, this.flag, this.extra);
                return;
        }
    }
}
