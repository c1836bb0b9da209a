/*
 * Builds toString text piece by piece: newBuilder or create opens a StringBuilder with a leading
 * part, and a finish overload appends the last value and a closing character, then returns the
 * string.
 */
package app.sort;

import java.io.File;

/**
 * StringBuilder helpers the compiled data classes call in their toString.
 */
public final class StringBuilderFactory {
    private StringBuilderFactory() {
    }

    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(start);
    }

    public static StringBuilder create(String start) {
        return new StringBuilder(start);
    }

    /**
     * With a builder holding "Item(flag=", finish(sb, true, ')') returns "Item(flag=true)".
     */
    public static String finish(StringBuilder sb, boolean value, char end) {
        sb.append(value);
        sb.append(end);
        return sb.toString();
    }

    public static String finish(StringBuilder sb, int value, char end) {
        sb.append(value);
        sb.append(end);
        return sb.toString();
    }

    public static String concat(String start, Object value) {
        return start + value;
    }

    /** file.getName().substring(startIndex, endIndex). */
    public static String nameSubstring(File file, String nameExpression, int startIndex, int endIndex, String message) {
        // endIndex must not pass the name's length; for "a.txt", (0, 1) gives "a", while (0, 9)
        // throws StringIndexOutOfBoundsException.
        return file.getName().substring(startIndex, endIndex);
    }
}
