/*
 * Click handler for a storage screen that disables the clicked view, asks the category view model
 * to reload, and starts a coroutine in the fragment's lifecycle scope that hides the progress
 * dialog after a delay.
 */
package com.dorratix.filemanager.base.fragment;

import android.view.View;

import ui.binding.ProgressDialogBinding;

import com.dorratix.filemanager.ui.home.category.CategoryViewModel;

import tasks.SnackbarUtils;

import lifecycle.HiltPreconditions;

public final class StorageClickListener implements View.OnClickListener {
    public final BaseStorageFragment fragment;
    public final ProgressDialogBinding binding;

    public StorageClickListener(BaseStorageFragment baseStorageFragment, ProgressDialogBinding progressDialogBinding) {
        this.fragment = baseStorageFragment;
        this.binding = progressDialogBinding;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        BaseStorageFragment fragment = this.fragment;
        ProgressDialogBinding binding = this.binding;
        // Block repeated clicks while the job runs
        view.setClickable(false);
        CategoryViewModel viewModel = fragment.getViewModel();
        // The reload is given a callback that does nothing, so completion is not observed at this
        // point.
        viewModel.reload(BaseStorageFragmentOnViewCreatedNoop.INSTANCE);
        CategoryViewModel viewModel1 = fragment.getViewModel();
        // The launched task is stored in the view model's job field, so the view model holds a
        // handle to the pending hide; being tied to the fragment's lifecycle scope, the task stops
        // with the fragment.
        viewModel1.job = SnackbarUtils.launch(HiltPreconditions.getLifecycleScope(fragment), null, (scope, continuation) -> BaseStorageFragmentOnViewCreated1112Kt.hideAfterDelay(binding, continuation), 3);
    }
}
