// Stand-in for hilt-android/dagger under its R8 name: ActivityComponentManager, k() being generatedComponent().
package dagger.hilt.android.internal.managers;

import android.app.Activity;

public class b_2 extends ActivityComponentManager {
    public b_2(Activity activity) {
        super(activity);
    }

    public Object k() {
        return generatedComponent();
    }
}
