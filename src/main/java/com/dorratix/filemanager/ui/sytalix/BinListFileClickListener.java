/*
 * Click handler for the bin file-list page, choosing its behaviour from an action code. Code 0
 * toggles a select-all checkbox in the parent fragment's binding and adds or removes every file of
 * the current page's group in the view model. Any other code reloads the list, disables the
 * clicked view and launches a coroutine in the fragment's lifecycle scope, keeping its job in the
 * view model.
 */
package com.dorratix.filemanager.ui.sytalix;

import android.view.View;
import android.widget.CheckBox;

import com.dorratix.filemanager.base.fragment.BaseFragment;

import ui.binding.CategoryPagerBinding;

import androidx.lifecycle.LifecycleOwnerKt;

import app.filemanager.data.CategoryGroup;

import androidx.viewbinding.ViewBinding;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import app.util.Intrinsics;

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
                // parentFr must be set before this click; otherwise the branch throws an
                // uninitialized-property exception.
                if (baseFragment != null) {
                    ViewBinding viewBinding = baseFragment.getBinding();
                    Intrinsics.checkNotNull(viewBinding);
                    CheckBox checkBox = (CheckBox) ((CategoryPagerBinding) viewBinding).categoryDate.checkbox;
                    // The checkbox is flipped first and its new state decides the action, so a tap
                    // on an unchecked box selects the whole page.
                    checkBox.setChecked(!checkBox.isChecked());
                    if (checkBox.isChecked()) {
                        // The current page index picks the group from getBinGroups; the index must
                        // be within that list.
                        this$0.getViewModel().addSelection(((CategoryGroup) this$0.getViewModel().getBinGroups().get(this$0.getViewModel().getPage())).fileList);
                        return;
                    } else {
                        this$0.getViewModel().removeSelected(((CategoryGroup) this$0.getViewModel().getBinGroups().get(this$0.getViewModel().getPage())).fileList);
                        return;
                    }
                }
                Intrinsics.throwUninitializedPropertyAccessException("parentFr");
                throw null;
            default:
                int i2 = BinListFileFragment.DEFAULT_POSITION;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                // The reload's completion callback does nothing.
                this$0.getViewModel().reload(() -> Unit.INSTANCE);
                // The clicked view is made unclickable, so further taps on it no longer reach this
                // listener.
                view.setClickable(false);
                // Storing the job in the view model lets other code reach the running loading
                // check; the coroutine is tied to the fragment's lifecycle scope.
                this$0.getViewModel().job = BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this$0), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> this$0.checkLoadingMove(continuation));
                return;
        }
    }
}
