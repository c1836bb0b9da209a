package com.dorratix.filemanager.ui.sytalix;

import android.view.View;
import android.widget.CheckBox;

import com.dorratix.filemanager.base.fragment.BaseFragment;

import ui.binding.CategoryPagerBinding;

import app.snackbar.SnackbarUtils;

import app.filemanager.data.CategoryGroup;

import app.binding.ViewBinding;

import app.hilt.HiltPreconditions;

import kotlin.jvm.internal.Intrinsics;

/**
 * Action 0 toggles select-all for the current group. Any other value starts the list job.
 */
public final class BinListFileClickListener implements View.OnClickListener {
    public final int action;
    public final BinListFileFragment fragment;

    public BinListFileClickListener(BinListFileFragment binListFileFragment, int i) {
        this.action = i;
        this.fragment = binListFileFragment;
    }

    @Override
    public final void onClick(View view) {
        BinListFileFragment this$0 = this.fragment;
        switch (this.action) {
            case 0:
                int i = BinListFileFragment.DEFAULT_POSITION;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                BaseFragment baseFragment = this$0.parentFr;
                // parentFr must be assigned before this click. Otherwise an uninitialized-property
                // exception is thrown.
                if (baseFragment != null) {
                    ViewBinding viewBinding = baseFragment.binding;
                    // The parent's binding must still exist, meaning its view has not been
                    // destroyed.
                    Intrinsics.checkNotNull(viewBinding);
                    CheckBox checkBox = (CheckBox) ((CategoryPagerBinding) viewBinding).selectLayout.selectAllView;
                    // The checkbox is flipped first, and its new state picks select or deselect.
                    // Reversing these steps would invert the action.
                    checkBox.setChecked(!checkBox.isChecked());
                    if (checkBox.isChecked()) {
                        // Only the files of the group at currentPosition are affected. That index
                        // must be within groups.
                        this$0.getListViewModel().selectAll(((CategoryGroup) this$0.getListViewModel().groups.get(this$0.getListViewModel().currentPosition)).files);
                        return;
                    } else {
                        this$0.getListViewModel().deselectAll(((CategoryGroup) this$0.getListViewModel().groups.get(this$0.getListViewModel().currentPosition)).files);
                        return;
                    }
                }
                Intrinsics.throwUninitializedPropertyAccessException("parentFr");
                throw null;
            default:
                int i2 = BinListFileFragment.DEFAULT_POSITION;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                this$0.getListViewModel().update(BinListFileFragment$initListener$2$1.d);
                // Blocks repeated taps while the job runs. Nothing here makes the view clickable
                // again.
                view.setClickable(false);
                // The launched job is kept on the view model.
                this$0.getListViewModel().job = SnackbarUtils.launch(HiltPreconditions.scopeOf(this$0), null, new BinListFileFragment$initListener$2$2(this$0, null), 3);
                return;
        }
    }
}
