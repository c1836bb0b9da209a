/*
 * Click handler for the bin screen that picks its behaviour from an action code fixed at
 * construction. Codes 0 and 1 act on the selected items: each logs an analytics event and opens a
 * confirm dialog sized by the selection count, with a restore or permanent-delete callback. Code 2
 * goes back, and every other code returns to the main screen.
 */
package com.dorratix.filemanager.ui.sytalix;

import android.content.Context;
import android.view.View;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.dorratix.filemanager.dialog.RestoreConfirmDialog;

import app.dialogs.DeleteFileDialog;

import app.utils.ActivityUtilsKt;

import app.util.Intrinsics;

public final class BinFragmentClickListener implements View.OnClickListener {
    public final int action;
    public final BinFragment fragment;

    /**
     * One listener class serves several buttons; the action code chooses which branch onClick
     * takes.
     */
    public BinFragmentClickListener(BinFragment binFragment, int i) {
        this.action = i;
        this.fragment = binFragment;
    }

    @Override
    public final void onClick(View view) {
        BinFragment this$0 = this.fragment;
        switch (this.action) {
            case 0:
                int i = BinFragment.DEFAULT_TAB_INDEX;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                // With nothing selected the click does nothing: no event is logged and no dialog
                // opens.
                if (!this$0.getViewModel().selectedItems.isEmpty()) {
                    Context requireContext = this$0.requireContext();
                    Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
                    FirebaseAnalytics.getInstance(requireContext).logEvent("click_bin_restore", null);
                    Context requireContext2 = this$0.requireContext();
                    Intrinsics.checkNotNullExpressionValue(requireContext2, "requireContext()");
                    // The dialog receives the selection count for its text and RecoverAction,
                    // which runs after confirmation.
                    new RestoreConfirmDialog(this$0.getViewModel().selectedItems.size(), requireContext2, new RecoverAction(this$0)).show();
                    return;
                }
                return;
            // Same flow as restore, but logs the delete event and confirms a permanent delete.
            case 1:
                int i2 = BinFragment.DEFAULT_TAB_INDEX;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                if (!this$0.getViewModel().selectedItems.isEmpty()) {
                    Context requireContext3 = this$0.requireContext();
                    Intrinsics.checkNotNullExpressionValue(requireContext3, "requireContext()");
                    FirebaseAnalytics.getInstance(requireContext3).logEvent("click_bin_delete", null);
                    Context requireContext4 = this$0.requireContext();
                    Intrinsics.checkNotNullExpressionValue(requireContext4, "requireContext()");
                    new DeleteFileDialog(this$0.getViewModel().selectedItems.size(), requireContext4, new PermanentDeleteAction(this$0)).show();
                    return;
                }
                return;
            case 2:
                int i3 = BinFragment.DEFAULT_TAB_INDEX;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                // Delegates to the activity's back handling rather than closing the fragment
                // directly.
                this$0.requireActivity().onBackPressed();
                return;
            // Code 3 and the default branch are identical, so any code other than 0, 1 or 2
            // returns to the main screen.
            case 3:
                int i4 = BinListFileFragment.DEFAULT_POSITION;
                Intrinsics.checkNotNullParameter(this$0, "$this_apply");
                Context requireContext5 = this$0.requireContext();
                Intrinsics.checkNotNullExpressionValue(requireContext5, "requireContext()");
                ActivityUtilsKt.finishToMainFromFragment(this$0, requireContext5);
                return;
            default:
                int i5 = BinListFileFragment.DEFAULT_POSITION;
                Intrinsics.checkNotNullParameter(this$0, "$this_apply");
                Context requireContext6 = this$0.requireContext();
                Intrinsics.checkNotNullExpressionValue(requireContext6, "requireContext()");
                ActivityUtilsKt.finishToMainFromFragment(this$0, requireContext6);
                return;
        }
    }
}
