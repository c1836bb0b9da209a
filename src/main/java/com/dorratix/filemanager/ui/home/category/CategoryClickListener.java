/*
 * Routes clicks for the category screens by kind. Kinds 0 to 2 act on a CategoryFragment and any
 * other kind on a FileListFragment. Kind 0 sends a back press to the hosting activity. Kind 1 ends
 * selection and reloads with a loading job. Kind 2 returns to the main screen. Other kinds reload
 * the file list and end selection. The field is typed BaseFragment and cast per kind, so pairing a
 * kind with the wrong fragment type throws ClassCastException.
 */
package com.dorratix.filemanager.ui.home.category;


import android.content.Context;
import android.view.View;

import com.dorratix.filemanager.base.fragment.BaseFragment;
import com.dorratix.filemanager.enums.CategoryEnum;

import lifecycle.HiltPreconditions;

import tasks.SnackbarUtils;

import kotlin.Unit;

import app.utils.ActivityUtilsKt;

public final class CategoryClickListener implements android.view.View.OnClickListener {
    public final BaseFragment fragment;
    public final int kind;

    public CategoryClickListener(BaseFragment baseFragment, int kind) {
        this.kind = kind;
        this.fragment = baseFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                onBackClick((CategoryFragment) this.fragment, view);
                return;
            case 1:
                onLoadClick((CategoryFragment) this.fragment, view);
                return;
            case 2:
                onFinishClick((CategoryFragment) this.fragment, view);
                return;
            default:
                onResetClick((FileListFragment) this.fragment, view);
                return;
        }
    }

    public static final void onBackClick(CategoryFragment categoryFragment, View view) {
        CategoryEnum category = CategoryFragment.Companion.getCurrentCategory();
        ia.a_2.g(categoryFragment, "this$0");
        // The back press is handed to the activity, so that activity's own onBackPressed decides
        // where it leads.
        categoryFragment.requireActivity().onBackPressed();
    }

    public static final void onLoadClick(CategoryFragment categoryFragment, View view) {
        CategoryEnum category = CategoryFragment.Companion.getCurrentCategory();
        ia.a_2.g(categoryFragment, "this$0");
        // Selection mode is ended first, then the view is disabled, then the reload is queued and the
        // job launched.
        categoryFragment.getViewModel().selectionEnabled.setValue(Boolean.FALSE);
        view.setClickable(false);
        // The reload callback does nothing and returns Unit.
        categoryFragment.getViewModel().reload(() -> Unit.INSTANCE);
        // The job runs hideLoadingMoveAfterDelay in the fragment's lifecycle scope. It is stored
        // in the view model's job field, overwriting any earlier reference.
        categoryFragment.getViewModel().job = SnackbarUtils.launch(HiltPreconditions.lifecycleScope(categoryFragment), null, (scope, continuation) -> categoryFragment.hideLoadingMoveAfterDelay(continuation), 3);
    }

    public static final void onFinishClick(CategoryFragment categoryFragment, View view) {
        int defaultValue = FileListFragment.DEFAULT_INT;
        ia.a_2.g(categoryFragment, "$this_apply");
        Context requireContext = categoryFragment.requireContext();
        ia.a_2.f(requireContext, "requireContext()");
        // requireContext throws IllegalStateException when the fragment is detached, so
        // finishToMainFromFragment is not reached in that case.
        ActivityUtilsKt.finishToMainFromFragment(categoryFragment, requireContext);
    }

    public static final void onResetClick(FileListFragment fileListFragment, View view) {
        int defaultValue = FileListFragment.DEFAULT_INT;
        ia.a_2.g(fileListFragment, "this$0");
        // The reload is started before selection mode is ended.
        fileListFragment.reloadData();
        fileListFragment.getViewModel().selectionEnabled.setValue(Boolean.FALSE);
    }
}
