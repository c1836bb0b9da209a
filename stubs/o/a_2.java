// Stand-in for androidx.browser (Custom Tabs; the served library holds these only under its own names and signatures), R8 names: the API 33 Bundle reader.
package o;

import android.os.Bundle;

public final class a_2 {
    private a_2() {
    }

    public static <T> T a(Bundle bundle, String key, Class<T> clazz) {
        return bundle.getParcelable(key, clazz);
    }
}
