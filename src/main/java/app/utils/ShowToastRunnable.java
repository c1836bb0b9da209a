/*
 * A Runnable that shows a toast when run, for callers that need to post it to another thread or
 * queue.
 */
package app.utils;

import android.content.Context;
import android.widget.Toast;

import kotlin.jvm.internal.Intrinsics;

public final class ShowToastRunnable implements Runnable {
    public final Context context;

    /**
     * Despite their names, the two ints go to Toast.makeText(Context, int, int): the first is a
     * string resource id and the second is the toast duration.
     */
    public final int xPos;
    public final int yPos;

    public ShowToastRunnable(Context context, int xPos, int yPos) {
        this.context = context;
        this.xPos = xPos;
        this.yPos = yPos;
    }

    @Override
    public final void run() {
        Context context = this.context;
        int xPos = this.xPos;
        int yPos = this.yPos;
        Intrinsics.checkNotNullParameter(context, "$this_showToast");
        Toast.makeText(context, xPos, yPos).show();
    }
}
