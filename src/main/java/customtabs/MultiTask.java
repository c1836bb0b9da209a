/*
 * One Runnable for three deferred jobs, with the type fixed by the constructor used: a resize
 * callback on a CallbackStub, a foreground start on a SystemForegroundService, or a self-reposting
 * fling step that moves a k6.o_2 target by successive OverScroller positions. The two int fields
 * mean different things in each job.
 */
package customtabs;

import android.app.Notification;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.widget.OverScroller;

import androidx.work.impl.foreground.SystemForegroundService;

public final class MultiTask implements Runnable {
    // 0: activity resize callback, 1: foreground start, 2: fling step
    public final int type;
    public final Object $notification;
    /**
     * For type 2 these hold the previous scroller X and Y, updated after each step; the type-2
     * constructor leaves them at 0.
     */
    public int $width;
    public int $height;
    public final Object target;

    public MultiTask(CallbackStub callbackStub, int i, int i2, Bundle bundle) {
        this.type = 0;
        this.target = callbackStub;
        this.$width = i;
        this.$height = i2;
        this.$notification = bundle;
    }

    public MultiTask(SystemForegroundService systemForegroundService, int i, Notification notification, int i2) {
        this.type = 1;
        this.target = systemForegroundService;
        this.$width = i;
        this.$notification = notification;
        this.$height = i2;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                ((CallbackStub) this.target).callback.onActivityResized(this.$width, this.$height, (Bundle) this.$notification);
                return;
            case 1:
                // startForeground with a third, foreground-service-type argument exists from API
                // 29; on earlier versions $height is dropped.
                if (Build.VERSION.SDK_INT >= 29) {
                    ((SystemForegroundService) this.target).startForeground(this.$width, (Notification) this.$notification, this.$height);
                    return;
                } else {
                    ((SystemForegroundService) this.target).startForeground(this.$width, (Notification) this.$notification);
                    return;
                }
            default:
                OverScroller overScroller = (OverScroller) this.$notification;
                // computeScrollOffset advances the scroller, and once the fling is finished the
                // task stops reposting itself.
                if (!overScroller.isFinished() && overScroller.computeScrollOffset()) {
                    int currX = overScroller.getCurrX();
                    int currY = overScroller.getCurrY();
                    ((k6.o_2) this.target).m.postTranslate((float) (this.$width - currX), (float) (this.$height - currY));
                    ((k6.o_2) this.target).a();
                    this.$height = currY;
                    this.$width = currX;
                    ((k6.o_2) this.target).h.postOnAnimation(this);
                    return;
                }
                return;
        }
    }

    public MultiTask(k6.o_2 target, Context context) {
        this.type = 2;
        this.target = target;
        this.$notification = new OverScroller(context);
    }
}
