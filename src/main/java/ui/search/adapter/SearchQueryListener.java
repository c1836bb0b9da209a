package ui.search.adapter;

import androidx.appcompat.widget.SearchView;

import com.dorratix.filemanager.ui.search.SearchFileActivity;

/**
 * Holds the search activity it was created for.
 */
public final class SearchQueryListener implements SearchView.OnQueryTextListener {
    public final SearchFileActivity activity;

    public SearchQueryListener(SearchFileActivity activity) {

        this.activity = activity;
    }

    // As the activity's own query listener: submit drops focus and saves the query to history,
    // and every change searches again (a null query as an empty one).
    @Override
    public boolean onQueryTextSubmit(String query) {
        ((ui.binding.SearchFragmentBinding) activity.binding).searchView.clearFocus();
        if (query != null) {
            activity.saveHistory(query);
        }
        return true;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        activity.getViewModel().search(newText == null ? "" : newText);
        return true;
    }


}
