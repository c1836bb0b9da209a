/*
 * Binds an included toolbar layout. bind requires a Toolbar child, then stores the bound view as
 * root with rootType 2, so getRoot casts it to LinearLayoutCompat. Through the public constructor,
 * rootType 0 selects ConstraintLayout, 1 selects FrameLayout, and any value outside 0 to 2 selects
 * StyledPlayerView.
 */
package ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.filemanager.systemfile.R;
import com.google.android.exoplayer2.ui.StyledPlayerView;

import androidx.viewbinding.ViewBinding;
import com.bumptech.glide.d_2;

public final class ToolbarIncludeBinding implements ViewBinding {

    // Selects the layout type of the root view in getRoot()
    public final int rootType;
    public final ViewGroup root;
    public final View toolbar;

    public static ToolbarIncludeBinding bind(final View view) {
        final Toolbar toolbar = (Toolbar) d_2.q(R.id.toolbar, view);
        if (toolbar == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.toolbar)));
        }
        // The view is cast to LinearLayoutCompat here, so bind fails with ClassCastException for
        // an included layout whose root is another type.
        return new ToolbarIncludeBinding(2, toolbar, (LinearLayoutCompat) view);
    }

    @Override
    public final View getRoot() {
        switch (rootType) {
            case 0: {
                return (ConstraintLayout) root;
            }
            case 1: {
                return (FrameLayout) root;
            }
            case 2: {
                return (LinearLayoutCompat) root;
            }
        }
        // Any rootType outside 0 to 2 ends up here.
        return (StyledPlayerView) root;
    }

    public ToolbarIncludeBinding(final int rootType, final View toolbar, final ViewGroup root) {
        this.rootType = rootType;
        this.root = root;
        this.toolbar = toolbar;
    }

}
