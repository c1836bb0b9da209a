/*
 * Serves as both the pull-to-refresh listener and the toolbar menu listener for two select-file
 * fragments, choosing its behaviour by kind. A refresh treats the fragment as a
 * SelectFileListFragment and asks its view model to reload all file groups. For menu clicks, kind
 * 1 handles the list fragment's sort and view-mode items, and any other kind opens the search
 * screen from a SelectFileFragment. The fragment passed in must be of the class the chosen branch
 * casts to, or a ClassCastException is thrown.
 */
package com.dorratix.filemanager.ui.selectfile;

import app.filemanager.util.FileUtils;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.filemanager.systemfile.R;
import com.dorratix.filemanager.App;
import com.dorratix.filemanager.base.fragment.BaseFragment;
import com.dorratix.filemanager.ui.search.SearchFileActivity;

import sort.SortDialog;


import app.util.Intrinsics;

import java.io.Serializable;


public final class SelectFileMenuHandler
        implements SwipeRefreshLayout.OnRefreshListener, Toolbar.OnMenuItemClickListener {
    /**
     * Selects the branch in onMenuItemClick. onRefresh does not read it.
     */
    public final int kind;
    public final BaseFragment fragment;

    public SelectFileMenuHandler(BaseFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh() {
        SelectFileListFragment listFragment = (SelectFileListFragment) fragment;
        int unusedIndex = SelectFileListFragment.unusedIndex;
        Intrinsics.checkNotNullParameter(listFragment, "this$0");
        SelectFileViewModel viewModel = listFragment.getViewModel();
        viewModel.getClass();
        viewModel.loadAllFileGroupType();
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        // Any kind other than 1 falls into the default branch, so kinds 0 and 2 both start the
        // search activity.
        switch (this.kind) {
            default:
                Intent intent;
                SelectFileFragment selectFileFragment = (SelectFileFragment) fragment;
                Intrinsics.checkNotNullParameter(selectFileFragment, "this$0");
                Context context = selectFileFragment.requireContext();
                Class<SearchFileActivity> searchActivityClass = SearchFileActivity.class;
                intent = new Intent(context, searchActivityClass);
                int tabSelected = SelectFileFragment.DEFAULT_POSITION;

                selectFileFragment.getViewModel().getClass();


                // The category extra is written with a null value, so the search activity gets the
                // key with no category attached.
                intent.putExtra("key_category_enum", (Serializable) null);


                selectFileFragment.startActivity(intent);
                // Returning true reports the click as handled.
                return true;
            case 1:
                SelectFileListFragment listFragment = (SelectFileListFragment) fragment;
                int unusedIndex = SelectFileListFragment.unusedIndex;
                Intrinsics.checkNotNullParameter(listFragment, "this$0");
                int itemId = item.getItemId();
                // Items other than sort_by and view_type do nothing but still return true.
                if (itemId != R.id.sort_by) {
                    if (itemId == R.id.view_type) {
                        // Toggle: a saved mode of 2 becomes 1, and any other saved value, such as
                        // 1, becomes 2.
                        int nextMode = listFragment.getViewModel().getSavedViewMode(listFragment.selectFileKey) == 2 ? 1 : 2;
                        SelectFileViewModel viewModel = listFragment.getViewModel();
                        String screen = listFragment.selectFileKey;
                        viewModel.getClass();
                        Intrinsics.checkNotNullParameter(screen, "screen");
                        Context context2 = App.instance;
                        Intrinsics.checkNotNull(context2);
                        // Mode 0 is Context.MODE_PRIVATE. The view mode is stored under the key
                        // selectFileKey, so each screen key keeps its own mode.
                        SharedPreferences sp = context2.getSharedPreferences("com.example.filemanager", 0);
                        Intrinsics.checkNotNullExpressionValue(sp, "context.getSharedPrefere…EY, Context.MODE_PRIVATE)");
                        // apply() writes to disk in the background but updates the in-memory
                        // preferences at once, so reads of this preferences file right after see
                        // the new value.
                        sp.edit().putInt(screen, nextMode).apply();
                        // Pushes the saved mode to observers of emptyLiveData, then sets the menu
                        // icon from the same stored value.
                        listFragment.getViewModel().emptyLiveData.setValue(listFragment.getViewModel().getSavedViewMode(listFragment.selectFileKey));
                        Context requireContext = listFragment.requireContext();
                        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
                        FileUtils.setViewModeIcon(item, requireContext, listFragment.getViewModel().getSavedViewMode(listFragment.selectFileKey));
                    }
                } else {
                    ((SortDialog) listFragment.sortDialog.getValue()).show();
                }
                return true;
        }
    }
}
