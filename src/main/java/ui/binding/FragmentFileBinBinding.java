/*
 * Inflates the bin page layout and pairs its root with the file list and its pull-to-refresh
 * wrapper. The static inflate method is the only factory: it looks up each child by id, stops at
 * the first one that is absent, and throws with that id's name.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.filemanager.systemfile.R;

/**
 * One page of the bin: the pull-to-refresh list of one storage volume's trashed files.
 */
public final class FragmentFileBinBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final RecyclerView rcvFile;
    public final SwipeRefreshLayout swipeRefreshLayout;

    public FragmentFileBinBinding(ConstraintLayout rootView, RecyclerView rcvFile, SwipeRefreshLayout swipeRefreshLayout) {
        this.rootView = rootView;
        this.rcvFile = rcvFile;
        this.swipeRefreshLayout = swipeRefreshLayout;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static FragmentFileBinBinding inflate(LayoutInflater inflater) {
        // No parent and attachToRoot false, so the view comes back detached and the caller
        // attaches it.
        View view = inflater.inflate(R.layout.fragment_file_bin, null, false);
        int id = R.id.rcvFile;
        RecyclerView rcvFile = ViewBindings.findChildViewById(view, id);
        if (rcvFile != null) {
            id = R.id.swipeRefreshLayout;
            SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(view, id);
            if (swipeRefreshLayout != null) {
                return new FragmentFileBinBinding((ConstraintLayout) view, rcvFile, swipeRefreshLayout);
            }
        }
        // Reached only when a lookup returned null, and id still holds the id that failed. For
        // example, if rcvFile was found but the wrapper was not, the message names
        // swipeRefreshLayout.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
