/*
 * Routes touch events on a view to one of four y3_2 handlers chosen by opcode, returning each
 * handler's result unchanged.
 */
package app.capture;

import android.view.MotionEvent;
import android.view.View;

import com.inmobi.media.y3_2;

public final class TouchListener implements View.OnTouchListener {
    public final int opcode;
    public final y3_2 target;

    public TouchListener(y3_2 source, int i) {
        this.opcode = i;
        this.target = source;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // The returned boolean tells Android whether the event was consumed; 0, 1 and 2 map to a,
        // d and b, and all other values to c.
        switch (this.opcode) {
            case 0:
                return y3_2.a(this.target, view, motionEvent);
            case 1:
                return y3_2.d(this.target, view, motionEvent);
            case 2:
                return y3_2.b(this.target, view, motionEvent);
            default:
                return y3_2.c(this.target, view, motionEvent);
        }
    }
}
