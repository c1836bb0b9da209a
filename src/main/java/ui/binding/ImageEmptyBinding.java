/*
 * Pairs the empty-state picture with its description text under a LinearLayout root, storing the
 * three views as passed. getRoot returns the root already typed as LinearLayout, so callers need
 * no cast.
 */
package ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * The empty-list picture and its caption (image_empty).
 */
public final class ImageEmptyBinding implements ViewBinding {

    public final LinearLayout rootView;
    public final ImageView imgEmpty;
    public final TextView tvDes;

    public ImageEmptyBinding(LinearLayout rootView, ImageView imgEmpty, TextView tvDes) {
        this.rootView = rootView;
        this.imgEmpty = imgEmpty;
        this.tvDes = tvDes;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
