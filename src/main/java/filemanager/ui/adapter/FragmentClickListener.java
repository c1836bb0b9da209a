/*
 * Handles clicks for the select-file screens, choosing the behaviour by an action code fixed at
 * construction.
 */
package filemanager.ui.adapter;


import android.view.View;

import androidx.fragment.app.Fragment;

import com.dorratix.filemanager.base.fragment.BaseFragment;
import com.dorratix.filemanager.ui.selectfile.SelectFileFragment;
import com.dorratix.filemanager.ui.selectfile.SelectFileListFragment;
import com.dorratix.filemanager.ui.selectfile.SelectFileViewModel;

public final class FragmentClickListener implements View.OnClickListener  {

    public final BaseFragment fragment;
    public final int action;

    /**
     * The action decides which type the fragment is cast to: 0 and 1 need a
     * SelectFileListFragment, any other value needs a SelectFileFragment, or onClick throws
     * ClassCastException.
     */
    public FragmentClickListener(BaseFragment fragment, int i) {
        this.action = i;
        this.fragment = fragment;
    }

    // 0: close the list screen, 1: clear the selection, otherwise: go back
    @Override
    public void onClick(View v) {
        switch(action) {
            case 0: {
                Fragment fileListFragment = (SelectFileListFragment) fragment;
                int marker = SelectFileListFragment.initMarker;
                ia.a_2.g(fileListFragment, "this$0");
                // Finishing the host activity closes the whole screen rather than just this
                // fragment.
                fileListFragment.requireActivity().finish();
                return;
            }
            case 1: {
                SelectFileListFragment fileListFragment = (SelectFileListFragment) fragment;
                int marker = SelectFileListFragment.initMarker;
                ia.a_2.g(fileListFragment, "this$0");
                // Clearing goes through the view model, so observers of selectionLiveData are told
                // about the now-empty selection.
                SelectFileViewModel model = fileListFragment.getViewModel();
                model.getSelectedItems().clear();
                // The list was cleared in place; the same list is then passed to
                // selectionLiveData.
                model.getSelectionLiveData().setValue(model.getSelectedItems());
                return;
            }
            default: {
                Fragment selectFileFragment = (SelectFileFragment) fragment;
                int marker = SelectFileFragment.initMarker;
                ia.a_2.g(selectFileFragment, "this$0");
                // Delegates to the activity's back handling, so the result depends on its back
                // stack.
                selectFileFragment.requireActivity().onBackPressed();
                return;
            }
        }
    }
}
