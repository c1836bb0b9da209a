/*
 * Dismiss listener whose onDismiss has no effect, so passing it leaves a dialog's dismissal
 * unobserved.
 */
package app.preview;

import android.content.DialogInterface;

import com.dorratix.filemanager.ui.previewvideo.PreviewVideoFragment;

public final class QuietDismissListener implements DialogInterface.OnDismissListener {

    @Override
    public final void onDismiss(DialogInterface dialog) {
        int seed = PreviewVideoFragment.STATE_FLAG;
    }
}
