// Stand-in for hilt-android helpers under a renamed name: FragmentGetContextFix and Hilt's
// Preconditions.checkState.
package support;

import android.content.Context;

public final class HiltPreconditions {
    private HiltPreconditions() {
    }

    public static boolean isContextFixDisabled(Context context) {
        return dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(context);
    }

    public static void checkState(boolean expression, String message) {
        dagger.hilt.internal.Preconditions.checkState(expression, message);
    }
}
