package ui.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import com.filemanager.systemfile.R;

import androidx.viewbinding.ViewBinding;

public final class ProgressDialogBinding implements ViewBinding {

    public final ConstraintLayout rootView;
    public final ConstraintLayout constraintLayout;
    public final ProgressBar progressLoading;
    public final TextView tvCancel;
    public final TextView tvSizeCopy;
    public final View view;

    public ProgressDialogBinding(ConstraintLayout rootView, ConstraintLayout constraintLayout, ProgressBar progressLoading, TextView tvCancel, TextView tvSizeCopy, View view) {
        this.rootView = rootView;
        this.constraintLayout = constraintLayout;
        this.progressLoading = progressLoading;
        this.tvCancel = tvCancel;
        this.tvSizeCopy = tvSizeCopy;
        this.view = view;
    }

    /**
     * Looks up each child in a fixed order and stops at the first null result.
     */
    public static ProgressDialogBinding bind(View view) {
        // id always holds the id being looked up, so the exception names the first missing view.
        int id = R.id.constraintLayout;
        ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.constraintLayout);
        if(constraintLayout != null) {
            id = R.id.progressLoading;
            ProgressBar progressLoading = (ProgressBar) ViewBindings.findChildViewById(view, R.id.progressLoading);
            if(progressLoading != null) {
                id = R.id.tvCancel;
                TextView tvCancel = (TextView) ViewBindings.findChildViewById(view, R.id.tvCancel);
                if(tvCancel != null) {
                    id = R.id.tvSizeCopy;
                    TextView tvSizeCopy = (TextView) ViewBindings.findChildViewById(view, R.id.tvSizeCopy);
                    if(tvSizeCopy != null) {
                        id = R.id.view;
                        View view2 = ViewBindings.findChildViewById(view, R.id.view);
                        // The passed view itself becomes the root and must be a ConstraintLayout,
                        // else ClassCastException.
                        if(view2 != null)
                            return new ProgressDialogBinding((ConstraintLayout)view, constraintLayout, progressLoading, tvCancel, tvSizeCopy, view2);
                    }
                }
            }
        }
        // Reached only when a lookup returned null; the message uses the resource name, not the
        // number.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
