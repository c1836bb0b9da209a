/*
 * Handles two kinds of click on the clean screen, chosen by the action code given at construction,
 * each acting on the CleanFragment it was built with. Action 0 shows a ConfirmDialog that holds a
 * callback calling startCleaning. Any other code shows a PermissionDialog whose message carries
 * the app name and whose callback calls openUsageAccess.
 */
package com.dorratix.filemanager.ui.clean;

import android.content.Context;
import android.view.View;

import com.filemanager.systemfile.R;

import app.util.NullChecks;
import app.dialogs.ConfirmDialog;
import app.dialogs.PermissionDialog;
import math.MathUtils;
import app.util.StringFormats;

public final class CleanClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick: 0 gives the confirm dialog, and every other value, such as 1,
     * gives the permission dialog.
     */
    public final int action;
    public final CleanFragment fragment;

    public CleanClickListener(CleanFragment cleanFragment, int action) {
        this.action = action;
        this.fragment = cleanFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                CleanFragment cleanFragment = this.fragment;
                int index = CleanFragment.DEFAULT_INDEX;
                NullChecks.checkNotNullParameter(cleanFragment, "this$0");
                Context requireContext = cleanFragment.requireContext();
                NullChecks.checkNotNullExpressionValue(requireContext, "requireContext()");
                // Function0 must return a value, so the lambda returns Unit.INSTANCE after calling
                // startCleaning; when it runs is left to ConfirmDialog.
                kotlin.jvm.functions.Function0 cleanFragment$initCache$1$1$1 = () -> { cleanFragment.startCleaning(); return kotlin.Unit.INSTANCE; };
                ConfirmDialog confirmDialog = new ConfirmDialog(0, requireContext, cleanFragment$initCache$1$1$1);
                confirmDialog.show();
                return;
            default:
                CleanFragment cleanFragment2 = this.fragment;
                int index2 = CleanFragment.DEFAULT_INDEX;
                NullChecks.checkNotNullParameter(cleanFragment2, "this$0");
                String template = cleanFragment2.getString(R.string.to_continue_you_ll_need_to_find_s_in_a_list_and_turn_on_access);
                NullChecks.checkNotNullExpressionValue(template, "getString(R.string.to_co\u2026_list_and_turn_on_access)");
                // The template is formatted with a single argument, the app name, which is why the
                // count passed is 1.
                String message = StringFormats.format(new Object[]{cleanFragment2.getString(R.string.app_name)}, 1, template, "format(format, *args)");
                kotlin.jvm.functions.Function0 cleanFragment$initListener$1$1 = () -> { cleanFragment2.openUsageAccess(); return kotlin.Unit.INSTANCE; };
                // showDialog receives the dialog and the fragment; the openUsageAccess callback is
                // wrapped the same way as in case 0, returning Unit.INSTANCE.
                MathUtils.showDialog(new PermissionDialog(message, cleanFragment$initListener$1$1), cleanFragment2);
                return;
        }
    }
}
