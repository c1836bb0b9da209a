/*
 * Reads the default WebView user agent for a context and passes it to a consumer on the calling
 * thread, or passes null when it cannot be read.
 */
package app.useragent;

import android.content.Context;
import android.util.AndroidRuntimeException;
import android.webkit.WebSettings;

import androidx.core.util.Consumer;

import logging.Logger;
import logging.LogCompanion;

import support.RuntimeIntrinsics;

public final class UserAgentProvider {
    public static final UserAgentCompanion Companion = new UserAgentCompanion(null);
    private static final String TAG = UserAgentProvider.class.getSimpleName();
    private final Context context;

    public final void getUserAgent(Consumer consumer) {
        RuntimeIntrinsics.checkNotNullParameter(consumer, "consumer");
        try {
            consumer.accept(WebSettings.getDefaultUserAgent(this.context));
        } catch (Exception e) {
            // Only AndroidRuntimeException is logged; any other Exception reaches the consumer as
            // null with no log entry.
            if (e instanceof AndroidRuntimeException) {
                LogCompanion companion = Logger.Companion;
                String tag = TAG;
                RuntimeIntrinsics.checkNotNullExpressionValue(tag, "TAG");
                companion.e(tag, "WebView could be missing here");
            }
            // Callers must therefore accept null as a user agent.
            consumer.accept(null);
        }
    }

    public UserAgentProvider(Context context) {
        RuntimeIntrinsics.checkNotNullParameter(context, "context");
        this.context = context;
    }
}
