/*
 * Adapts a no-argument callback to MediaScannerConnection's scan-completed listener. When a scan
 * finishes, it runs the stored callback and ignores the scanned path and Uri it receives.
 */
package app.util.filetype;

import android.media.MediaScannerConnection;
import android.net.Uri;

import kotlin.jvm.functions.Function0;
import app.util.Checks;

public final class ScanCompletedListener implements MediaScannerConnection.OnScanCompletedListener {

    public final Function0 onSuccessCallback;

    public ScanCompletedListener(Function0 callback) {
        onSuccessCallback = callback;
    }

    @Override
    public final void onScanCompleted(String str, Uri uri) {
        Function0 callback = onSuccessCallback;
        Checks.checkNotNullParameter(callback, "$success");
        callback.invoke();
    }
}
