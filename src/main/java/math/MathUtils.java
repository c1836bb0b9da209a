package math;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

/**
 * Shows a dialog fragment over the given fragment, once: a dialog already added is not shown again.
 */
public final class MathUtils {
    private MathUtils() {
    }

    public static void showDialog(DialogFragment dialog, Fragment fragment) {
        if (!dialog.isAdded()) {
            dialog.show(fragment.getChildFragmentManager(), dialog.getClass().getSimpleName());
        }
    }
}
