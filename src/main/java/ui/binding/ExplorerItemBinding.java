/*
 * Holds the nine views of one list row, set once at construction; getRoot returns the
 * ConstraintLayout root with that type, so callers need no cast.
 */
package ui.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dorratix.filemanager.custom.CustomImageViewRounded;

/**
 * One explorer list row (item_storage_explorer).
 */
public final class ExplorerItemBinding implements ViewBinding {

    public final ConstraintLayout rootView;
    public final CheckBox checkbox;
    public final FrameLayout frame;
    public final ImageView imgMore;
    public final ImageView imgStar;
    public final CustomImageViewRounded imgThumbnail;
    public final TextView tvFileName;
    public final TextView tvSizeTime;
    /**
     * view is typed as a plain View, so only View methods are available on it.
     */
    public final View view;

    /**
     * imgMore and imgStar are both ImageView and tvFileName and tvSizeTime both TextView; keep the
     * argument order as declared or these pairs swap silently.
     */
    public ExplorerItemBinding(ConstraintLayout rootView, CheckBox checkbox, FrameLayout frame, ImageView imgMore, ImageView imgStar, CustomImageViewRounded imgThumbnail, TextView tvFileName, TextView tvSizeTime, View view) {
        this.rootView = rootView;
        this.checkbox = checkbox;
        this.frame = frame;
        this.imgMore = imgMore;
        this.imgStar = imgStar;
        this.imgThumbnail = imgThumbnail;
        this.tvFileName = tvFileName;
        this.tvSizeTime = tvSizeTime;
        this.view = view;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
