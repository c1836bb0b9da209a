/*
 * Binds a progress dialog layout whose ConstraintLayout root holds an inner ConstraintLayout, a
 * progress bar, a cancel text, a size text and a plain view. bind checks each child in turn and
 * throws naming the first one missing.
 */
package ui.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.filemanager.systemfile.R;

import androidx.viewbinding.ViewBinding;
import com.bumptech.glide.d_2;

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

    public static ProgressDialogBinding bind(View view) {
        // id tracks the child being checked, so the exception below names the missing one.
        int id = R.id.constraintLayout;
        ConstraintLayout constraintLayout = (ConstraintLayout) d_2.q(R.id.constraintLayout, view);
        if(constraintLayout != null) {
            id = R.id.progressLoading;
            ProgressBar progressLoading = (ProgressBar) d_2.q(R.id.progressLoading, view);
            if(progressLoading != null) {
                id = R.id.tvCancel;
                TextView tvCancel = (TextView) d_2.q(R.id.tvCancel, view);
                if(tvCancel != null) {
                    id = R.id.tvSizeCopy;
                    TextView tvSizeCopy = (TextView) d_2.q(R.id.tvSizeCopy, view);
                    if(tvSizeCopy != null) {
                        id = R.id.view;
                        View view2 = d_2.q(R.id.view, view);
                        // The root is cast to ConstraintLayout only after all five children are
                        // found; a different root type throws ClassCastException.
                        if(view2 != null)
                            return new ProgressDialogBinding((ConstraintLayout)view, constraintLayout, progressLoading, tvCancel, tvSizeCopy, view2);
                    }
                }
            }
        }
        // Reached when any lookup returns null; the message carries the resource name of the last
        // id set.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
