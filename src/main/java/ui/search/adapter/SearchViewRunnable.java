/*
 * Runnable acting on a SearchFileActivity's binding, which must be non-null when it runs. Mode 0
 * scrolls the result list to its first item, and any other mode expands the search view.
 */
package ui.search.adapter;

import app.util.NullChecks;

import com.dorratix.filemanager.ui.search.SearchFileActivity;

import ui.binding.SearchFragmentBinding;

public final class SearchViewRunnable implements Runnable {
    public final SearchFileActivity activity;

    public final int mode;

    /**
     * The mode is fixed at construction, so each instance performs only one of the two actions.
     */
    public SearchViewRunnable(SearchFileActivity activity, int mode) {

        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void run() {
        switch (mode) {
            default:
                SearchFileActivity activity = this.activity;
                int maxResultCount = SearchFileActivity.MAX_RESULT_COUNT;
                NullChecks.checkParameter(activity, "this$0");
                SearchFragmentBinding binding = (SearchFragmentBinding) activity.binding;
                NullChecks.checkNotNull(binding);
                binding.searchView.onActionViewExpanded();

                return;

            case 0:
                activity = this.activity;
                maxResultCount = SearchFileActivity.MAX_RESULT_COUNT;
                NullChecks.checkParameter(activity, "this$0");
                binding = (SearchFragmentBinding) activity.binding;
                NullChecks.checkNotNull(binding);
                binding.rcvResultFile.scrollToPosition(0);
        }
    }
}
