/*
 * Holds the views of the favorites screen, assigned once; getRoot returns rootView as a View.
 */
package ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.simplecityapps.recyclerview_fastscroll.views.FastScrollRecyclerView;

/**
 * The favorites screen (fragment_favorite_list_file).
 */
public final class FavoriteListFileBinding implements ViewBinding {

    public final ConstraintLayout rootView;
    public final FrameLayout frameBanner;
    /**
     * layoutSuggest is a SuggestLayoutBinding object, not a view, so the views of that included
     * layout are reached through its own fields.
     */
    public final SuggestLayoutBinding layoutSuggest;
    public final ProgressBar progressBar;
    /**
     * rcvFile is a FastScrollRecyclerView from the recyclerview_fastscroll library, a RecyclerView
     * that adds a fast-scroll bar.
     */
    public final FastScrollRecyclerView rcvFile;
    public final SwipeRefreshLayout swipeRefreshLayout;

    public FavoriteListFileBinding(ConstraintLayout rootView, FrameLayout frameBanner, SuggestLayoutBinding layoutSuggest, ProgressBar progressBar, FastScrollRecyclerView rcvFile, SwipeRefreshLayout swipeRefreshLayout) {
        this.rootView = rootView;
        this.frameBanner = frameBanner;
        this.layoutSuggest = layoutSuggest;
        this.progressBar = progressBar;
        this.rcvFile = rcvFile;
        this.swipeRefreshLayout = swipeRefreshLayout;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
