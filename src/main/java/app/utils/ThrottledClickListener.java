/*
 * Click listener that drops clicks arriving within a set interval of the last accepted one, and
 * calls a stored action for the others.
 */
package app.utils;

import android.view.View;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ThrottledClickListener implements View.OnClickListener {
    public final long intervalMillis;
    /**
     * Starts at 0, so the first click passes whenever the current time exceeds the interval.
     */
    public long lastClickTime;
    public Function1 action;

    public ThrottledClickListener(long interval, Function1 action) {
        this.intervalMillis = interval;
        this.action = action;
    }

    @Override
    public final void onClick(View v) {
        Intrinsics.checkNotNullParameter(v, "v");

        long currentTime = System.currentTimeMillis();
        // Strictly greater: with an interval of 500, a click accepted at 1000 blocks 1400 and 1500
        // and lets 1501 through. Ignored clicks do not move the window.
        if (currentTime - lastClickTime > intervalMillis) {
            // Nếu khoảng thời gian từ lần click cuối đến giờ lớn hơn interval, cho phép click
            Function1 action = this.action;
            if (action != null) {
                Intrinsics.checkNotNull(action);
                action.invoke(v);
            }
            // Updated even when action is null, so the throttling still applies with no action
            // set.
            lastClickTime = currentTime;
        }
    }
}
