/*
 * Holds the six views of the name prompt as final fields set once; getRoot returns the
 * ConstraintLayout passed last.
 */
package ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * The new file or folder name prompt (dialog_create_new_file).
 */
public final class CreateFileDialogBinding implements ViewBinding {

    public final TextView tvCancel;
    public final TextView tvError;
    public final TextView tvOk;
    public final AppCompatEditText edtFileName;
    public final AppCompatTextView tvTitle;
    public final ConstraintLayout rootView;

    /**
     * Unlike most bindings here, rootView comes last; the three TextView parameters share a type,
     * so passing them out of order compiles but mixes up cancel, error and ok.
     */
    public CreateFileDialogBinding(TextView tvCancel, TextView tvError, TextView tvOk, AppCompatEditText edtFileName, AppCompatTextView tvTitle, ConstraintLayout rootView) {
        this.tvCancel = tvCancel;
        this.tvError = tvError;
        this.tvOk = tvOk;
        this.edtFileName = edtFileName;
        this.tvTitle = tvTitle;
        this.rootView = rootView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
