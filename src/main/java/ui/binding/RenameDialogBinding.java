/*
 * Holds the rename dialog's cancel, error and OK texts, its file-name edit field and the root
 * layout, stored as passed. The constructor takes the root last, after the four child views,
 * unlike the other bindings here where the root comes first. Callers must follow this order.
 */
package ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * The rename prompt (dialog_rename).
 */
public final class RenameDialogBinding implements ViewBinding {

    public final TextView tvCancel;
    public final TextView tvError;
    public final TextView tvOk;
    public final AppCompatEditText edtFileName;
    public final ConstraintLayout rootView;

    public RenameDialogBinding(TextView tvCancel, TextView tvError, TextView tvOk, AppCompatEditText edtFileName, ConstraintLayout rootView) {
        this.tvCancel = tvCancel;
        this.tvError = tvError;
        this.tvOk = tvOk;
        this.edtFileName = edtFileName;
        this.rootView = rootView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
