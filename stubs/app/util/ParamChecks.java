// Stand-in for an R8-shrunk name: the app calls Kotlin's Intrinsics.checkNotNullParameter as
// app.util.ParamChecks.checkNotNullParam; it hands on to the real one.
package app.util;

import kotlin.jvm.internal.Intrinsics;

public final class ParamChecks {
    private ParamChecks() {}

    public static void checkNotNullParam(Object value, String name) { Intrinsics.checkNotNullParameter(value, name); }
}
