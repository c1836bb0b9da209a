/*
 * A confirmation dialog whose layout depends on type: 0 shows the clear-temporary layout, and any
 * other value shows the reset-safe-folder layout. createBinding and onCreate branch on the same
 * type, so the binding class created in one is the class cast in the other. In the type 0 branch,
 * DialogClickListener with index 0 dismisses and then runs onConfirm, while index 1 only
 * dismisses. The other branch wires DialogClickListener2 with the same two indexes.
 */
package app.dialogs;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.filemanager.systemfile.R;

import app.dialog.ViewBindingDialog;
import kotlin.jvm.functions.Function0;
import ui.binding.ClearTemporaryBinding;
import ui.binding.ResetSafeFolderBinding;

public final class
ConfirmDialog
extends ViewBindingDialog {
       public static final int DEFAULT_VALUE   = 0             ;
       /**
        * Chooses the layout and binding class. It is final, so createBinding and onCreate always
        * see the same value.
        */
       public final        int type            ;
       public final Function0  onConfirm         ;

    public
    ConfirmDialog(  int type,Context context  ,
    final Function0        onConfirm
    ) {
        super(context);
        this.type = type;
        this.onConfirm = onConfirm;
    }

    @Override
    public
    ViewBinding
    createBinding() {
        final int type = this.type;
        // Follows the id being looked up, so the exception names the first missing view. For
        // example, if tvCancel is found but tvClean is not, missingId has already moved to tvClean
        // when the throw runs.
        int missingId = R.id.tvCancel;
        switch (type) {
            case 0: {
                final View view = getLayoutInflater()
                        .inflate(R.layout.dialog_clear_temporary, null, false);
                final TextView tvCancel = (TextView) ViewBindings.findChildViewById(view, R.id.tvCancel);
                if (tvCancel != null) {
                    missingId = R.id.tvClean;
                    final TextView tvClean = (TextView) ViewBindings.findChildViewById(view, R.id.tvClean);
                    if (tvClean != null) {
                        return new ClearTemporaryBinding((LinearLayoutCompat) view, tvCancel, tvClean);
                    }
                }
                throw new NullPointerException("Missing required view with ID: "
                        .concat(view.getResources().getResourceName(missingId)));
            }
            // Every type other than 0 lands here, negative values included.
            default: {
                final View view = getLayoutInflater()
                        .inflate(R.layout.dialog_reset_safe_folder_setting, null, false);
                final TextView tvCancel = (TextView) ViewBindings.findChildViewById(view, R.id.tvCancel);
                if (tvCancel != null) {
                    missingId = R.id.tvReset;
                    final TextView tvReset = (TextView) ViewBindings.findChildViewById(view, R.id.tvReset);
                    if (tvReset != null) {
                        return new ResetSafeFolderBinding((LinearLayoutCompat) view, tvCancel, tvReset);
                    }
                }
                throw new NullPointerException("Missing required view with ID: "
                        .concat(view.getResources().getResourceName(missingId)));
            }
        }
    }

    @Override
    public
     void
    onCreate(        Bundle   savedInstanceState  ) {
        // Must branch the same way as createBinding; a cast to the other binding class would throw
        // ClassCastException.
        switch  (this.type ) {
    case 0:
                // super.onCreate runs before binding is read in each branch.
                super  .    onCreate(savedInstanceState  );
                ((ClearTemporaryBinding) binding)
                .cleanText .setOnClickListener
                          (new    DialogClickListener  (this  ,   0));
                ((ClearTemporaryBinding) binding)
                .cancelText  .setOnClickListener
              (                                                 new DialogClickListener(this,1));
    break  ;
	// Here the listeners are DialogClickListener2 instances rather than DialogClickListener, each
	// given this dialog and index 0 or 1.
	default:
                super.onCreate(savedInstanceState);
                ((ResetSafeFolderBinding    )
               binding    )
                    .resetText.setOnClickListener(new DialogClickListener2(this,0));
                ((ResetSafeFolderBinding)
               binding)
                    .cancelText .setOnClickListener(new DialogClickListener2(this,  1));
    }}}
