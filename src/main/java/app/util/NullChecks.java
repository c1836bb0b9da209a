/*
 * Null checks that return on non-null input and throw otherwise, each passing the value to one
 * Kotlin Intrinsics call. Several names share a call: checkParameter, checkParameterNotNull and
 * requireParam act as checkNotNullParameter, while checkValue, checkValueNotNull and requireValue
 * act as checkNotNullExpressionValue.
 */
package app.util;

import kotlin.jvm.internal.Intrinsics;

/**
 * Kotlin's null checks under the names the compiled callers use.
 */
public final class NullChecks {
    private NullChecks() {
    }

    public static void checkNotNull(Object value) {
        Intrinsics.checkNotNull(value);
    }

    /**
     * On null, message becomes the text of the thrown exception.
     */
    public static void checkNotNull(Object value, String message) {
        Intrinsics.checkNotNull(value, message);
    }

    /**
     * The parameter form names the argument that arrived null; the expression form names the call
     * whose result was null.
     */
    public static void checkNotNullParameter(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    public static void checkNotNullExpressionValue(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void checkParameter(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    public static void checkParameterNotNull(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    public static void requireParam(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    public static void checkValue(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void checkValueNotNull(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void requireValue(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }
}
