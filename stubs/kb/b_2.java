// Stand-in for Firebase Remote Config under its R8 name: a() the FirebaseRemoteConfig instance,
// b(key) its getLong(key).
package kb;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

public final class b_2 {
    private b_2() {
    }

    public static b_2 a() {
        return new b_2();
    }

    public long b(String key) {
        return FirebaseRemoteConfig.getInstance().getLong(key);
    }
}
