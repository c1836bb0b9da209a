/*
 * Empty companion type whose public constructor ignores its marker argument.
 */
package app.useragent;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class UserAgentCompanion {
    private UserAgentCompanion() {
    }

    public UserAgentCompanion(DefaultConstructorMarker marker) {
        this();
    }
}
