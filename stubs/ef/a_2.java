// Stand-in for hilt-android/dagger under its R8 name: ApplicationContextModule, field a the application context.
package ef;

import android.content.Context;

public final class a_2 {
    public final Context a;

    public a_2(Context context) {
        this.a = context;
    }
}
