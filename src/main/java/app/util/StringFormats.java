package app.util;

import android.widget.TextView;

import app.sort.SortComparator;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * String helpers the compiled data classes and dialogs call (Kotlin's data-class toString/hashCode
 * and String.format pieces).
 */
public final class StringFormats {
    private StringFormats() {
    }

    /** (previous + value.hashCode()) * multiplier, one step of a data-class hashCode. */
    public static int combineHash(Object value, int previous, int multiplier) {
        return (value.hashCode() + previous) * multiplier;
    }

    public static String finish(StringBuilder sb, Object value, char end) {
        sb.append(value);
        sb.append(end);
        return sb.toString();
    }

    public static String appendClosing(StringBuilder sb, Object value, char end) {
        return finish(sb, value, end);
    }

    public static String format(Object[] args, int count, String format, String message) {
        return String.format(format, Arrays.copyOf(args, count));
    }

    public static void setFormattedText(Object[] args, int count, String format, String message, TextView textView) {
        textView.setText(format(args, count, format, message));
    }

    public static String concat(Object... parts) {
        StringBuilder sb = new StringBuilder();
        for (Object part : parts) {
            sb.append(part);
        }
        return sb.toString();
    }

    public static StringBuilder ensureTrailing(String text, String suffix) {
        StringBuilder sb = new StringBuilder(text);
        if (!text.endsWith(suffix)) {
            sb.append(suffix);
        }
        return sb;
    }

    public static StringBuilder marker(char start) {
        StringBuilder sb = new StringBuilder();
        sb.append(start);
        return sb;
    }

    public static String surround(StringBuilder sb, Object value, char end) {
        return finish(sb, value, end);
    }

    /**
     * Sorts the list in place. Modes are SortComparator kinds shifted by two: mode 25 sorts as
     * kind 23 (newest first), 22 as 20 (oldest first), and so on.
     */
    public static void sortByMode(int mode, List list) {
        Collections.sort(list, new SortComparator(mode - 2));
    }
}
