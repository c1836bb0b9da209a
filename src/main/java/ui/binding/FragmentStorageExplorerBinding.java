/*
 * Builds the explorer screen's holder: a floating action button, the file list, its
 * pull-to-refresh wrapper, a folder-name text and a paste text. inflate creates the layout
 * detached and passes it to bind. bind fetches each child by id in a fixed order and either
 * returns a fully populated object or throws on the first id it cannot find.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.filemanager.systemfile.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * The explorer screen: breadcrumb, folder list, paste button (move mode) and the create button.
 */
public final class FragmentStorageExplorerBinding implements ViewBinding {

    public final ConstraintLayout rootView;
    public final FloatingActionButton fab;
    public final RecyclerView rcvFile;
    public final SwipeRefreshLayout swipeRefreshLayout;
    public final TextView tvFolderName;
    public final TextView tvPaste;

    /**
     * Public, so a caller may also assemble one from views it already has; unlike bind, nothing is
     * checked here.
     */
    public FragmentStorageExplorerBinding(ConstraintLayout rootView, FloatingActionButton fab, RecyclerView rcvFile, SwipeRefreshLayout swipeRefreshLayout, TextView tvFolderName, TextView tvPaste) {
        this.rootView = rootView;
        this.fab = fab;
        this.rcvFile = rcvFile;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.tvFolderName = tvFolderName;
        this.tvPaste = tvPaste;
    }

    public static FragmentStorageExplorerBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.fragment_storage_explorer, null, false));
    }

    /**
     * Works on any inflated view whose descendants carry these ids, but the root itself must be a
     * ConstraintLayout for the final cast.
     */
    public static FragmentStorageExplorerBinding bind(View view) {
        int id = R.id.fab;
        FloatingActionButton fab = ViewBindings.findChildViewById(view, id);
        if (fab != null) {
            id = R.id.rcvFile;
            RecyclerView rcvFile = ViewBindings.findChildViewById(view, id);
            if (rcvFile != null) {
                id = R.id.swipeRefreshLayout;
                SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(view, id);
                if (swipeRefreshLayout != null) {
                    id = R.id.tvFolderName;
                    TextView tvFolderName = ViewBindings.findChildViewById(view, id);
                    if (tvFolderName != null) {
                        id = R.id.tvPaste;
                        TextView tvPaste = ViewBindings.findChildViewById(view, id);
                        if (tvPaste != null) {
                            return new FragmentStorageExplorerBinding((ConstraintLayout) view, fab, rcvFile, swipeRefreshLayout, tvFolderName, tvPaste);
                        }
                    }
                }
            }
        }
        // Reached only after a null lookup. For example, with fab, rcvFile and swipeRefreshLayout
        // found but tvFolderName missing, id is tvFolderName, the message names it, and tvPaste is
        // never checked.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
