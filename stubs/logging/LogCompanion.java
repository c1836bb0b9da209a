// Stand-in for the Vungle (Liftoff) SDK: Logger.Companion, which writes to the Android log.
package logging;

import android.util.Log;

public final class LogCompanion {
    public final int e(String tag, String message) {
        return Log.e(tag, message);
    }
}
