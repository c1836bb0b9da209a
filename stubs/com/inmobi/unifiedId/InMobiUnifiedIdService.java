// Stand-in for the InMobi SDK: InMobiUnifiedIdService; a() pushes user data and b() fetches ids
// (R8 names). With no SDK, nothing is sent or fetched.
package com.inmobi.unifiedId;

public final class InMobiUnifiedIdService {
    public static void a() {
    }

    public static void a(InMobiUserDataModel model) {
    }

    public static void b(InMobiUnifiedIdInterface callback) {
    }
}
