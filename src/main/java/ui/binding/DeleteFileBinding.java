/*
 * Keeps the confirmation dialog's root, its three text views and the size label, each set once.
 */
package ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * The delete-permanently confirmation (dialog_delete_file).
 */
public final class DeleteFileBinding implements ViewBinding {

    public final ConstraintLayout rootView;
    public final TextView tvCancel;
    public final TextView tvDelete;
    public final TextView tvError;
    public final AppCompatTextView tvSize;

    /**
     * tvCancel, tvDelete and tvError are all TextView, so their positions in the call alone decide
     * which field gets which view.
     */
    public DeleteFileBinding(ConstraintLayout rootView, TextView tvCancel, TextView tvDelete, TextView tvError, AppCompatTextView tvSize) {
        this.rootView = rootView;
        this.tvCancel = tvCancel;
        this.tvDelete = tvDelete;
        this.tvError = tvError;
        this.tvSize = tvSize;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
