/*
 * Static argument checks that return quietly on success and throw on failure; the null checks hand
 * the value to Kotlin's Intrinsics, whose exception message names the parameter or expression.
 */
package app.util;

import kotlin.jvm.internal.Intrinsics;

/**
 * Kotlin's and Guava-style argument checks under the names the compiled callers use.
 */
public final class Checks {
    private Checks() {
    }

    public static void checkNotNull(Object value) {
        Intrinsics.checkNotNull(value);
    }

    public static void checkNotNullParameter(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    public static void checkNotNullExpressionValue(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    /**
     * Always throws; the message names the lateinit property that was read before it was set.
     */
    public static void throwUninitialized(String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }

    /**
     * checkArgument(false) throws IllegalArgumentException with no message, and true returns at
     * once.
     */
    public static void checkArgument(boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException();
        }
    }
}
