/*
 * Inflates fragment_safe_folder_list_file with no parent and keeps its progress bar, file list and
 * swipe-refresh view with the ConstraintLayout root. The lookups run in that order and stop at the
 * first view that is not found. That view's id is then named in a NullPointerException, so a
 * binding exists only when all three views are present.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.filemanager.systemfile.R;

/**
 * Views of fragment_safe_folder_list_file.
 */
public final class FragmentSafeFolderListFileBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ProgressBar progressBar;
    public final RecyclerView rcvFile;
    public final SwipeRefreshLayout swipeRefreshLayout;

    public FragmentSafeFolderListFileBinding(ConstraintLayout rootView, ProgressBar progressBar, RecyclerView rcvFile, SwipeRefreshLayout swipeRefreshLayout) {
        this.rootView = rootView;
        this.progressBar = progressBar;
        this.rcvFile = rcvFile;
        this.swipeRefreshLayout = swipeRefreshLayout;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static FragmentSafeFolderListFileBinding inflate(LayoutInflater inflater) {
        // With a null parent the root's layout params from the XML are dropped; the caller
        // attaches the view afterwards.
        View view = inflater.inflate(R.layout.fragment_safe_folder_list_file, null, false);
        int id = R.id.progressBar;
        ProgressBar progressBar = ViewBindings.findChildViewById(view, id);
        if (progressBar != null) {
            id = R.id.rcvFile;
            RecyclerView rcvFile = ViewBindings.findChildViewById(view, id);
            if (rcvFile != null) {
                id = R.id.swipeRefreshLayout;
                SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(view, id);
                if (swipeRefreshLayout != null) {
                    // The cast requires the layout's top view to be a ConstraintLayout.
                    return new FragmentSafeFolderListFileBinding((ConstraintLayout) view, progressBar, rcvFile, swipeRefreshLayout);
                }
            }
        }
        // id still holds the last id tried, which is the lookup that came back null.
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
