package app.util.filetype;

import android.media.MediaScannerConnection;
import android.net.Uri;

import functions.Callback;
import util.Checks;

public final class ScanCompletedListener implements MediaScannerConnection.OnScanCompletedListener {

    public final Callback onSuccessCallback;

    public ScanCompletedListener(Callback callback) {
        onSuccessCallback = callback;
    }

    @Override
    public final void onScanCompleted(String str, Uri uri) {
        Callback callback = onSuccessCallback;
        Checks.checkNotNullParameter(callback, "$success");
        callback.invoke();
    }
}
