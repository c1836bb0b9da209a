/*
 * Collects the views of the file-clean selection screen straight from the inflated tree with
 * findViewById, so a field is null wherever its id is absent. A nested SuggestLayoutBinding is
 * built by hand from views inside the layoutSuggest container.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.filemanager.systemfile.R;

/**
 * Binding for fragment_select_file_clean.
 */
public final class FragmentSelectFileCleanBinding implements ViewBinding {

    public final ConstraintLayout rootView;
    public final RecyclerView rcvDuplicate;
    public final ConstraintLayout rlCheckAll;
    public final CheckBox checkboxAll;
    public final CheckBox cbSelectAll;
    public final LinearLayout llMoveToTrash;
    public final LinearLayoutCompat llEvent;
    public final SuggestLayoutBinding layoutSuggest;
    public final SwipeRefreshLayout swipeRefreshLayout;
    public final ProgressBar progress;
    public final TextView tvGroup;
    public final FrameLayout imgEmpty;

    /**
     * Private, so callers go through inflate. The root is cast to ConstraintLayout, so any other
     * root type throws ClassCastException before any field is set.
     */
    private FragmentSelectFileCleanBinding(View root) {
        this.rootView = (ConstraintLayout) root;
        this.rcvDuplicate = root.findViewById(R.id.rcvDuplicate);
        this.rlCheckAll = root.findViewById(R.id.rlCheckAll);
        this.checkboxAll = root.findViewById(R.id.checkboxAll);
        // cbSelectAll is not a separate view but the same CheckBox as checkboxAll, so state set
        // through either name shows on one widget.
        this.cbSelectAll = checkboxAll;
        this.llMoveToTrash = root.findViewById(R.id.llMoveToTrash);
        this.llEvent = root.findViewById(R.id.llEvent);
        // The nested views are looked up inside the layoutSuggest container rather than the whole
        // root, so an id repeated elsewhere in the layout is not picked up. The final 0 is passed
        // to SuggestLayoutBinding as is.
        ConstraintLayout suggest = root.findViewById(R.id.layoutSuggest);
        this.layoutSuggest = new SuggestLayoutBinding(suggest, (ImageView) suggest.findViewById(R.id.imageView7),
                (ImageView) suggest.findViewById(R.id.imgClose), (TextView) suggest.findViewById(R.id.tv1), 0);
        this.swipeRefreshLayout = root.findViewById(R.id.swipeRefreshLayout);
        this.progress = root.findViewById(R.id.progress);
        this.tvGroup = root.findViewById(R.id.tvGroup);
        this.imgEmpty = root.findViewById(R.id.imgEmpty);
    }

    public static FragmentSelectFileCleanBinding inflate(LayoutInflater inflater) {
        // Inflates detached, with no parent and not attached, and hands the root to the
        // constructor.
        return new FragmentSelectFileCleanBinding(inflater.inflate(R.layout.fragment_select_file_clean, null, false));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
