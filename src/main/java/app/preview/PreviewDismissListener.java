/*
 * Dialog dismiss listener that clears the preview fragment's dialog-showing flag 100 ms after a
 * dialog closes. It does this by posting a PreviewRunnable to the main thread.
 */
package app.preview;

import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;

import com.dorratix.filemanager.ui.previewvideo.PreviewVideoFragment;

import kotlin.jvm.internal.Intrinsics;

public final class PreviewDismissListener implements DialogInterface.OnDismissListener {

    /**
     * Chooses the runnable kind: 0 maps to 0, 1 maps to 3, and any other value maps to 4. All
     * three runnables set the flag to false.
     */
    public final int kind;

    public final PreviewVideoFragment fragment;

    @Override
    public final void onDismiss(DialogInterface dialog) {
        switch (kind) {
            case 0:
                {
                    PreviewVideoFragment target = this.fragment;
                    Intrinsics.checkNotNullParameter(target, "this$0");
                    // Posting to the main looper means the flag is written on the UI thread,
                    // whichever thread dismisses the dialog. For 100 ms after dismissal, the
                    // fragment still reports a dialog as showing.
                    new Handler(Looper.getMainLooper()).postDelayed(new PreviewRunnable(target, 0), 100L);
                    break;
                }

            case 1:
                {
                    PreviewVideoFragment target = this.fragment;
                    int seed = PreviewVideoFragment.STATE_FLAG;
                    Intrinsics.checkNotNullParameter(target, "this$0");
                    new Handler(Looper.getMainLooper()).postDelayed(new PreviewRunnable(target, 3), 100L);
                    break;
                }

            default:
                {
                    PreviewVideoFragment target = this.fragment;
                    int seed = PreviewVideoFragment.STATE_FLAG;
                    Intrinsics.checkNotNullParameter(target, "this$0");
                    new Handler(Looper.getMainLooper()).postDelayed(new PreviewRunnable(target, 4), 100L);
                    break;
                }
        }
    }

    public PreviewDismissListener(final PreviewVideoFragment fragment, final int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }
}
