/*
 * Closes the app-manager screen from a button tap by calling finishToMainFromFragment with the
 * held fragment and its required context. Both switch branches do the same thing, so the tap has
 * the same effect whatever mode the listener was built with.
 */
package app.manager.ui;

import android.content.Context;
import android.view.View;

import com.dorratix.filemanager.ui.home.appmanager.AppManagerFragment;
import com.dorratix.filemanager.ui.home.appmanager.ListAppFragment;

import app.util.Intrinsics;
import app.utils.ActivityUtilsKt;

public final class ActionClickListener implements View.OnClickListener {
    public final AppManagerFragment fragment;
    /**
     * Selects a switch branch in onClick, but every value, 0 or otherwise, leads to the same call.
     */
    public final int mode;

    public ActionClickListener(AppManagerFragment appManagerFragment, int i) {
        this.mode = i;
        this.fragment = appManagerFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                AppManagerFragment appManagerFragment = fragment;
                int STABLE = ListAppFragment.STABLE;
                Intrinsics.checkNotNullParameter(appManagerFragment, "$this_apply");
                // requireContext fails when the fragment has no context, so a tap after the
                // fragment has detached ends in an exception rather than a silent return.
                Context requireContext = appManagerFragment.requireContext();
                Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
                ActivityUtilsKt.finishToMainFromFragment(appManagerFragment, requireContext);
                break;
            default:
                AppManagerFragment appManagerFragment2 = fragment;
                int STABLE2 = ListAppFragment.STABLE;
                Intrinsics.checkNotNullParameter(appManagerFragment2, "$this_apply");
                Context requireContext2 = appManagerFragment2.requireContext();
                Intrinsics.checkNotNullExpressionValue(requireContext2, "requireContext()");
                ActivityUtilsKt.finishToMainFromFragment(appManagerFragment2, requireContext2);
                break;
        }
    }
}
