/*
 * Holds a suggestion card's root ConstraintLayout, two image views, one text view and an int, all
 * set once by the constructor.
 */
package ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * The favorites suggestion card inside fragment_favorite_list_file.
 */
public final class SuggestLayoutBinding implements ViewBinding {

    public final ConstraintLayout rootView;
    public final ImageView imageView7;
    public final ImageView imgClose;
    public final TextView tv1;
    /**
     * Unlike the view fields, rootType is a plain int that is fixed together with the views at
     * construction.
     */
    public final int rootType;

    public SuggestLayoutBinding(ConstraintLayout rootView, ImageView imageView7, ImageView imgClose, TextView tv1, int rootType) {
        this.rootView = rootView;
        this.imageView7 = imageView7;
        this.imgClose = imgClose;
        this.tv1 = tv1;
        this.rootType = rootType;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
