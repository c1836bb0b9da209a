/*
 * Sends java.util.logging messages to Android's Log, mapping each Level to an Android priority and
 * dropping Level.OFF. The tag field has two roles: it is the Log tag for both logging methods and
 * the separator that appendJoined puts between parts. The mode field affects only toString, where
 * mode 3 builds the text from the tag.
 */
package media;

import android.util.Log;

import java.io.IOException;
import java.util.Iterator;
import java.util.Objects;
import java.util.logging.Level;

import logging.FileCategory;

import app.util.StringFormats;

public class LogcatHandler implements FileCategory {
    /**
     * Null when the handler is built with the int-only constructor.
     */
    public String tag;

    public LogcatHandler(final int mode) {
        this.mode = mode;
    }

    @Override
    public final void logWithTrace(Level level, String message, Throwable throwable) {
        // The throwable's stack trace text is appended after the message, and the level is
        // converted by toAndroidPriority.
        if (level != Level.OFF) {
            Log.println(
                    toAndroidPriority(level),
                    tag,
                    StringFormats.ensureTrailing(message, "\n")
                            .append(Log.getStackTraceString(throwable))
                            .toString());
        }
    }

    @Override
    public final void log(Level level, String str) {
        if (level != Level.OFF) {
            Log.println(toAndroidPriority(level), this.tag, str);
        }
    }

    /**
     * Appends the string representation of each of {@code parts}, using {@code tag} as the
     * separator between each, to {@code builder}.
     */
    public final void appendJoined(StringBuilder builder, Iterator<?> parts) {
        // The first part gets no separator, so parts a, b, c with tag "," give "a,b,c"; an empty
        // iterator leaves the builder unchanged.
        try {
            if (parts.hasNext()) {
                ((Appendable) builder).append(toCharSequence(parts.next()));
                while (parts.hasNext()) {
                    ((Appendable) builder).append(tag);
                    ((Appendable) builder).append(toCharSequence(parts.next()));
                }
            }
        } catch (IOException impossible) {
            // StringBuilder's append does not throw IOException, so this branch is not reached in
            // practice.
            throw new AssertionError(impossible);
        }
    }

    public CharSequence toCharSequence(Object part) {
        Objects.requireNonNull(part);
        // A null part throws NullPointerException; a CharSequence is appended directly and
        // anything else through toString.
        return (part instanceof CharSequence) ? (CharSequence) part : part.toString();
    }

    @Override
    public final String toString() {
        // Only mode 3 changes the text; every other mode uses Object's default.
        switch (mode) {
            case 3: {
                return StringFormats.surround(StringFormats.marker('<'), this.tag, '>');
            }
            default: {
                return super.toString();
            }
        }
    }
    public int mode;

    public LogcatHandler(final String tag) {
        this.mode = 1;
        Objects.requireNonNull(tag);
        this.tag = tag;
    }
    /**
     * n is ignored, and the copy takes the source tag but resets mode to 1 instead of copying it.
     */
    public LogcatHandler(final LogcatHandler logcatHandler, final int n) {
        this(logcatHandler);
    }

    public LogcatHandler(LogcatHandler o) {
        this.mode = 1;
        this.tag = o.tag;
    }
    /**
     * Both values are stored as given, with no null check on tag.
     */
    public LogcatHandler(final String tag, final int n) {
        super();
        this.mode = n;
        this.tag = tag;
    }



    // Maps java.util.logging levels to android.util.Log priorities
    public static int toAndroidPriority(Level level) {
        // Level.intValue thresholds: below 500 (FINER, FINEST) gives 2, 500 to 799 (FINE, CONFIG)
        // gives 3, INFO 4, WARNING 5, and SEVERE or higher 6, matching Log.VERBOSE through
        // Log.ERROR.
        final int intValue = level.intValue();
        if (intValue < 800) {
            if (intValue < 500) {
                return 2;
            }
            return 3;
        } else {
            if (intValue < 900) {
                return 4;
            }
            if (intValue < 1000) {
                return 5;
            }
            return 6;
        }
    }
}
