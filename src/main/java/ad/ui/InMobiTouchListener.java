/*
 * Adapts View.OnTouchListener to four static touch methods on InMobiAdActivity. The constructor
 * fixes which method an instance calls, and the stored activity is passed back as the first
 * argument of that call.
 */
package ad.ui;

import android.view.MotionEvent;
import android.view.View;

import com.inmobi.ads.rendering.InMobiAdActivity;

public final class InMobiTouchListener implements View.OnTouchListener {
    public final int handlerId;
    public final InMobiAdActivity activity;

    public InMobiTouchListener(InMobiAdActivity inMobiAdActivity, int i) {
        this.handlerId = i;
        this.activity = inMobiAdActivity;
    }

    // Dispatches to the activity's touch handler selected by handlerId.
    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // Ids 0, 1 and 2 call a, b and c. Every other id, negative ones included, falls to d. The
        // returned boolean goes back to the view as the consumed result of the touch.
        switch (this.handlerId) {
            case 0:
                return InMobiAdActivity.a(this.activity, view, motionEvent);
            case 1:
                return InMobiAdActivity.b(this.activity, view, motionEvent);
            case 2:
                return InMobiAdActivity.c(this.activity, view, motionEvent);
            default:
                return InMobiAdActivity.d(this.activity, view, motionEvent);
        }
    }
}
