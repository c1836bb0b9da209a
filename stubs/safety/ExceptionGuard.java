// Stand-in for the Facebook SDK's crash shield (CrashShieldHandler), which app.files.FileHelper's
// pasted sensitive-field check calls: nothing is ever disabled, and a caught failure is logged.
package safety;

import android.util.Log;

public final class ExceptionGuard {
    private ExceptionGuard() {
    }

    public static boolean isDisabled(Object owner) {
        return false;
    }

    public static void handleException(Object owner, Throwable e) {
        Log.w("ExceptionGuard", e);
    }
}
