/*
 * Holds a root ViewGroup whose concrete class can vary, plus one child and one sibling view;
 * rootType records that class, and getRoot casts root to it.
 */
package ui.binding;

import androidx.viewbinding.ViewBinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.facebook.shimmer.ShimmerFrameLayout;


public final class MultiRootBinding implements ViewBinding {

    public final ViewGroup root;
    public final View child;
    public final View sibling;
    // Selects the layout type of the root view in getRoot()
    public final int rootType;

    public MultiRootBinding(final ViewGroup root, final View child, final View sibling, final int rootType) {
        this.rootType = rootType;
        this.root = root;
        this.child = child;
        this.sibling = sibling;
    }

    @Override
    public final View getRoot() {
        switch (rootType) {
            // Values 0 to 3 map to ConstraintLayout, CoordinatorLayout, LinearLayout and
            // LinearLayoutCompat; a rootType that does not match the actual root throws
            // ClassCastException.
            case 0: {
                return (ConstraintLayout) root;
            }
            case 1: {
                return (CoordinatorLayout) root;
            }
            case 2: {
                return (LinearLayout) root;
            }
            case 3: {
                return (LinearLayoutCompat) root;
            }
            // Any other value, negatives included, expects a ShimmerFrameLayout root.
            default: {
                return (ShimmerFrameLayout) root;
            }
        }
    }

}
