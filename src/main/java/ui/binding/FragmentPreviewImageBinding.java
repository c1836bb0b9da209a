/*
 * Builds a holder for the image preview screen: a progress bar, four action text views and a
 * HackyViewPager, all found by id under one inflated root. inflate creates the layout detached and
 * delegates to bind, which also works on a view inflated elsewhere. bind checks the ids in a fixed
 * order and throws on the first one it cannot find, so every object it returns has all fields
 * non-null.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorratix.filemanager.ui.previewimage.HackyViewPager;
import com.filemanager.systemfile.R;

/** Views of fragment_preview_image. */
public final class FragmentPreviewImageBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ProgressBar progressBar;
    public final TextView tvDelete;
    public final TextView tvProperties;
    public final TextView tvShare;
    public final TextView tvWallpaper;
    public final HackyViewPager viewPager;

    /**
     * Private, so instances come only from bind, which has already checked that no argument is
     * null.
     */
    private FragmentPreviewImageBinding(ConstraintLayout rootView, ProgressBar progressBar, TextView tvDelete,
            TextView tvProperties, TextView tvShare, TextView tvWallpaper, HackyViewPager viewPager) {
        this.rootView = rootView;
        this.progressBar = progressBar;
        this.tvDelete = tvDelete;
        this.tvProperties = tvProperties;
        this.tvShare = tvShare;
        this.tvWallpaper = tvWallpaper;
        this.viewPager = viewPager;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static FragmentPreviewImageBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.fragment_preview_image, null, false));
    }

    /**
     * The view must be the ConstraintLayout root of this layout. The lookups search beneath it,
     * and the final cast throws ClassCastException for any other type.
     */
    public static FragmentPreviewImageBinding bind(View view) {
        int id = R.id.progressBar;
        ProgressBar progressBar = ViewBindings.findChildViewById(view, id);
        if (progressBar != null) {
            id = R.id.tvDelete;
            TextView tvDelete = ViewBindings.findChildViewById(view, id);
            if (tvDelete != null) {
                id = R.id.tvProperties;
                TextView tvProperties = ViewBindings.findChildViewById(view, id);
                if (tvProperties != null) {
                    id = R.id.tvShare;
                    TextView tvShare = ViewBindings.findChildViewById(view, id);
                    if (tvShare != null) {
                        id = R.id.tvWallpaper;
                        TextView tvWallpaper = ViewBindings.findChildViewById(view, id);
                        if (tvWallpaper != null) {
                            id = R.id.viewPager;
                            HackyViewPager viewPager = ViewBindings.findChildViewById(view, id);
                            if (viewPager != null) {
                                return new FragmentPreviewImageBinding((ConstraintLayout) view, progressBar,
                                        tvDelete, tvProperties, tvShare, tvWallpaper, viewPager);
                            }
                        }
                    }
                }
            }
        }
        // id names the lookup that failed. With the progress bar and tvDelete found but
        // tvProperties absent, the message reports tvProperties and the later ids are never
        // searched.
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
