// Stand-in for the InMobi SDK: InMobiSdk; b() is its init entry (R8 name). With no SDK there is
// nothing to start.
package com.inmobi.sdk;

public final class InMobiSdk {
    public static void b() {
    }

    public static void c(SdkInitializationListener listener, String accountId) {
    }
}
