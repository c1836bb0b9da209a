/*
 * Binds the category date item, whose ConstraintLayout root holds a checkbox and a date TextView.
 * bind checks both children and builds the binding with rootType 1, passing the root again as
 * layoutView. inflate creates the layout without attaching it and hands it to bind. rootType
 * decides how getRoot casts root, and only 3 expects a CardView.
 */
package ui.binding;


import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.filemanager.systemfile.R;
import androidx.viewbinding.ViewBinding;
import com.bumptech.glide.d_2;


public final class CategoryDateItemBinding implements ViewBinding {

    public final ViewGroup root;
    public final View checkbox;
    public final TextView tvDate;
    public final View layoutView;
    // Selects the layout type of the root view in getRoot()
    public final int rootType;

    /**
     * This constructor takes the date view before layoutView, while the second takes them the
     * other way round; the argument types decide which one runs.
     */
    public CategoryDateItemBinding(final ViewGroup root, final View checkbox, final TextView tvDate, final TextView layoutView, final int rootType) {
        this.rootType = rootType;
        this.root = root;
        this.checkbox = checkbox;
        this.tvDate = tvDate;
        this.layoutView = layoutView;
    }

    public CategoryDateItemBinding(final ConstraintLayout root, final View checkbox, final View layoutView, final TextView tvDate, final int rootType) {
        this.rootType = rootType;
        this.root = root;
        this.checkbox = checkbox;
        this.layoutView = layoutView;
        this.tvDate = tvDate;
    }

    public final TextView getDateText() {
        return tvDate;
    }

    public final View getContainer() {
        return layoutView;
    }

    /**
     * Every rootType casts root to ConstraintLayout, so a binding built with a different root type
     * fails here with ClassCastException.
     */
    public final ConstraintLayout getLayout() {
        switch (rootType) {
            case 0: {
                return (ConstraintLayout) root;
            }
            case 1: {
                return (ConstraintLayout) root;
            }
            case 2: {
                return (ConstraintLayout) root;
            }
            default: {
                return (ConstraintLayout) root;
            }
        }
    }

    public static CategoryDateItemBinding bind(final View view) {
        int id = R.id.checkbox;
        final CheckBox checkBox = (CheckBox) d_2.q(id, view);
        if (checkBox != null) {
            // The bound view is the root and is also stored as layoutView, so getContainer returns
            // the root itself.
            final ConstraintLayout constraintLayout = (ConstraintLayout) view;
            id = com.filemanager.systemfile.R.id.tvDate;
            final TextView textView = (TextView) d_2.q(id, view);
            if (textView != null) {
                // rootType 1 sends getRoot through getLayout, which matches the ConstraintLayout
                // root.
                return new CategoryDateItemBinding(constraintLayout, checkBox, constraintLayout, textView, 1);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static CategoryDateItemBinding inflate(final LayoutInflater layoutInflater, final ViewGroup viewGroup) {
        // false keeps the inflated view detached; viewGroup only supplies layout parameters.
        return bind(layoutInflater.inflate(com.filemanager.systemfile.R.layout.item_category_date, viewGroup, false));
    }

    @Override
    public final View getRoot() {
        switch (rootType) {
            default: {
                return (View) getLayout();
            }
            case 0: {
                return (View) getLayout();
            }
            case 1: {
                return (View) getLayout();
            }
            case 2: {
                return (View) getLayout();
            }
            // Only this case skips getLayout, and it expects root to be a CardView.
            case 3: {
                return (CardView) root;
            }
        }
    }

}
