/*
 * Binds the views of the app manager list item layout. inflate creates the layout without
 * attaching it, checks each required child in turn and builds the binding, or throws naming the
 * first child that is missing. The only constructor fixes rootType at 0, so getRoot and
 * getLayoutRoot both return the ConstraintLayout root.
 */
package ui.binding;


import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.filemanager.systemfile.R;

import androidx.viewbinding.ViewBinding;
import com.bumptech.glide.d_2;

public final class AppManagerItemBinding implements ViewBinding {

    public final ConstraintLayout rootView;
    /**
     * Declared as View although the constructor takes a CheckBox, so callers must cast it to use
     * CheckBox methods.
     */
    public final View checkbox;
    public final View frame;
    public final ImageView imgMore;
    /**
     * Stores the ImageView passed as thumbnail, but typed as View.
     */
    public final View thumbnail;
    public final TextView tvName;
    public final TextView tvSizeTime;
    public final int rootType;

    public AppManagerItemBinding(final ConstraintLayout rootView, final CheckBox checkbox, final FrameLayout frame, final ImageView imgMore, final ImageView thumbnail, final TextView tvName, final TextView tvSizeTime) {
        // rootType is always 0 here, since this constructor is the only one and the field is
        // final.
        this.rootType = 0;
        this.rootView = rootView;
        this.checkbox = checkbox;
        this.frame = frame;
        this.imgMore = imgMore;
        this.thumbnail = thumbnail;
        this.tvName = tvName;
        this.tvSizeTime = tvSizeTime;
    }

    public final ConstraintLayout getLayoutRoot() {
        switch (rootType) {
            default: {
                return rootView;
            }
            case 0: {
                return rootView;
            }
        }
    }

    public static AppManagerItemBinding inflate(final LayoutInflater layoutInflater, final ViewGroup viewGroup) {
        // Passing false keeps the new view detached; the parent only supplies layout parameters.
        final View inflate = layoutInflater.inflate(R.layout.item_app_manager, viewGroup, false);
        // id is updated before each lookup, so when a lookup returns null the exception below
        // names that view.
        int id = R.id.checkbox;
        final CheckBox checkBox = (CheckBox) d_2.q(id, inflate);
        if (checkBox != null) {
            id = R.id.frame;
            final FrameLayout frame = (FrameLayout) d_2.q(id, inflate);
            if (frame != null) {
                id = R.id.imgMore;
                final ImageView imgMore = (ImageView) d_2.q(id, inflate);
                if (imgMore != null) {
                    id = R.id.imgThumbnail;
                    final ImageView imgThumbnail = (ImageView) d_2.q(id, inflate);
                    if (imgThumbnail != null) {
                        id = R.id.tvName;
                        final TextView tvName = (TextView) d_2.q(id, inflate);
                        if (tvName != null) {
                            id = R.id.tvSizeTime;
                            final TextView tvSizeTime = (TextView) d_2.q(id, inflate);
                            if (tvSizeTime != null) {
                                // The inflated root is cast to ConstraintLayout; a layout with
                                // another root type throws ClassCastException here.
                                return new AppManagerItemBinding((ConstraintLayout) inflate, checkBox, frame, imgMore, imgThumbnail, tvName, tvSizeTime);
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup returns null; getResourceName turns the last id set into its
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(id)));
    }

    @Override
    public final View getRoot() {
        switch (rootType) {
            default: {
                return getLayoutRoot();
            }
            case 0: {
                return getLayoutRoot();
            }
        }
    }

}
