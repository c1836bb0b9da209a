/*
 * Wraps single calls to Android APIs that exist only on newer platform levels; the methods do no
 * version check, so callers must make sure the running platform provides each API.
 */
package app.capture;

import android.app.ActivityManager;
import android.graphics.Insets;
import android.os.IBinder;
import android.view.WindowInsets;
import android.view.inputmethod.EditorInfo;

import java.util.List;

public abstract class PlatformCompat {
    public static Insets getSystemGestureInsets(WindowInsets windowInsets) {
        return windowInsets.getInsets(16);
    }

    public static List getProcessExitReasons(ActivityManager activityManager) {
        // A null package name, pid 0 and maximum 0 ask for exit records of the caller's own
        // package, across all its processes, with no limit on the count.
        return activityManager.getHistoricalProcessExitReasons(null, 0, 0);
    }

    public static void getSuggestedMaxIpcSize() {
        // The returned byte count is discarded, so this only invokes the API.
        IBinder.getSuggestedMaxIpcSizeBytes();
    }

    public static void setSurroundingSubText(EditorInfo editorInfo, CharSequence charSequence) {
        // Start offset 0 states that the given text begins at position 0 of the editor's full
        // text.
        editorInfo.setInitialSurroundingSubText(charSequence, 0);
    }
}
