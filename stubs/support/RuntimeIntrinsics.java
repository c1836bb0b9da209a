// Stand-in for an R8-shrunk name: the app calls Kotlin's Intrinsics as support.RuntimeIntrinsics;
// each member hands on to the real one.
package support;

import kotlin.jvm.internal.Intrinsics;

public final class RuntimeIntrinsics {
    private RuntimeIntrinsics() {}

    public static void checkNotNullParameter(Object value, String name) { Intrinsics.checkNotNullParameter(value, name); }

    public static void checkNotNullExpressionValue(Object value, String expression) { Intrinsics.checkNotNullExpressionValue(value, expression); }

    public static void checkNotNull(Object value) { Intrinsics.checkNotNull(value); }

    public static boolean areEqual(Object first, Object second) { return Intrinsics.areEqual(first, second); }
}
