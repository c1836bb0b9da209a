/*
 * Inflates layout_item_category_storage_detail against the given parent, adds it if asked, then
 * looks up the thumbnail, type, size, progress and description views in turn. The flag ok carries
 * each result into the next step. The first missing view therefore skips every later lookup, and
 * its id is the one the NullPointerException names. On success the five views and the LinearLayout
 * root are kept.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBindings;

import com.filemanager.systemfile.R;

import androidx.viewbinding.ViewBinding;

/**
 * Views of one layout, stored as given.
 */
public final class LayoutItemCategoryStorageDetailBinding implements ViewBinding {
    public final android.widget.LinearLayout rootView;
    public final android.widget.ImageView imgThumbnail;
    public final android.widget.TextView tvType;
    public final android.widget.TextView tvSize;
    public final android.widget.ProgressBar progress;
    public final android.widget.TextView tvDes;

    public LayoutItemCategoryStorageDetailBinding(android.widget.LinearLayout rootView, android.widget.ImageView imgThumbnail, android.widget.TextView tvType, android.widget.TextView tvSize, android.widget.ProgressBar progress, android.widget.TextView tvDes) {
        this.rootView = rootView;
        this.imgThumbnail = imgThumbnail;
        this.tvType = tvType;
        this.tvSize = tvSize;
        this.progress = progress;
        this.tvDes = tvDes;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static LayoutItemCategoryStorageDetailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing the parent with attach false lets it supply layout params from the XML while the
        // add stays under the caller's control.
        View view = inflater.inflate(R.layout.layout_item_category_storage_detail, parent, false);
        // The view is added before any lookup, so a missing view throws after the parent already
        // holds it; a null parent with attachToParent true fails here instead.
        if (attachToParent) parent.addView(view);
        // id starts at 0 but the first block always runs and overwrites it before any throw reads
        // it.
        int id = 0;
        boolean ok = true;
        android.widget.ImageView imgThumbnail = null;
        android.widget.TextView tvType = null;
        android.widget.TextView tvSize = null;
        android.widget.ProgressBar progress = null;
        android.widget.TextView tvDes = null;
        if (ok) {
            id = R.id.imgThumbnail;
            imgThumbnail = ViewBindings.findChildViewById(view, id);
            ok = imgThumbnail != null;
        }
        if (ok) {
            id = R.id.tvType;
            tvType = ViewBindings.findChildViewById(view, id);
            ok = tvType != null;
        }
        if (ok) {
            id = R.id.tvSize;
            tvSize = ViewBindings.findChildViewById(view, id);
            ok = tvSize != null;
        }
        if (ok) {
            id = R.id.progress;
            progress = ViewBindings.findChildViewById(view, id);
            ok = progress != null;
        }
        if (ok) {
            id = R.id.tvDes;
            tvDes = ViewBindings.findChildViewById(view, id);
            ok = tvDes != null;
        }
        if (ok) return new LayoutItemCategoryStorageDetailBinding((android.widget.LinearLayout) view, imgThumbnail, tvType, tvSize, progress, tvDes);
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
