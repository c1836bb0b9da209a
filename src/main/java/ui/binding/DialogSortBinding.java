/*
 * Holds references to the six sort rows and their root, assigned once in the constructor; getRoot
 * exposes the root as a View for whoever shows the dialog.
 */
package ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for dialog_sort_file: the six sort rows of SortDialog.
 */
public final class DialogSortBinding implements ViewBinding {
    public final LinearLayoutCompat rootView;
    public final TextView tvLargestFirst;
    public final TextView tvNameAZ;
    public final TextView tvNameZA;
    public final TextView tvNewDateFirst;
    public final TextView tvOldDateFirst;
    public final TextView tvSmallestFirst;

    /**
     * The six TextView parameters follow alphabetical field order, not the order of the sort
     * options; a swapped pair compiles and silently binds a row to the wrong field.
     */
    public DialogSortBinding(LinearLayoutCompat rootView, TextView tvLargestFirst, TextView tvNameAZ, TextView tvNameZA, TextView tvNewDateFirst, TextView tvOldDateFirst, TextView tvSmallestFirst) {
        this.rootView = rootView;
        this.tvLargestFirst = tvLargestFirst;
        this.tvNameAZ = tvNameAZ;
        this.tvNameZA = tvNameZA;
        this.tvNewDateFirst = tvNewDateFirst;
        this.tvOldDateFirst = tvOldDateFirst;
        this.tvSmallestFirst = tvSmallestFirst;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
