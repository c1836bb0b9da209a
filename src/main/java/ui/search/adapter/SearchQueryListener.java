package ui.search.adapter;

import androidx.appcompat.widget.h3;

import com.dorratix.filemanager.ui.search.SearchFileActivity;

/**
 * Holds the search activity it was created for.
 */
public final class SearchQueryListener implements h3 {
    public final SearchFileActivity activity;

    public SearchQueryListener(SearchFileActivity activity) {

        this.activity = activity;
    }


}
