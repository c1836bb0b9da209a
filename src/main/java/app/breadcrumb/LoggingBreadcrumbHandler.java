/*
 * A breadcrumb handler that registers nothing. Each call only writes a debug message saying that
 * registration failed, and only when debug logging is on for the tag.
 */
package app.breadcrumb;

import android.util.Log;

import events.BreadcrumbEvent;

public final class
LoggingBreadcrumbHandler
        implements BreadcrumbHandler {

    @Override
    public final
    void
    registerHandler(BreadcrumbEvent breadcrumbEventReceiver) {
        // Level 3 is Log.DEBUG, so the message appears only when the tag is loggable at debug
        // level or lower.
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                 Log      .d
                        ("FirebaseCrashlytics", "Could not register handler for breadcrumbs events."
                        ,    null);
        }
    }
}
