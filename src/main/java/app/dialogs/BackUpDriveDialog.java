/*
 * A bottom sheet dialog for the back-up-drive layout that holds an onConfirm action given by its
 * creator. createBinding inflates the layout and wraps its root and tvOk view in a
 * LabelLinearBinding. onCreate then reads that binding after the superclass step and gives the OK
 * view a click listener that receives this dialog.
 */
package app.dialogs;

import androidx.viewbinding.ViewBinding;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.filemanager.systemfile.R;

import app.dialog.AppBottomSheetDialog;
import kotlin.jvm.functions.Function0;
import ui.binding.LabelLinearBinding;

public final class
BackUpDriveDialog
        extends AppBottomSheetDialog {
    public static final int DEFAULT_VALUE = 0;
    /**
     * Set once at construction; nothing in this class calls it.
     */
    public final Function0
        onConfirm;

    public
    BackUpDriveDialog(                   Context context ,
    final Function0   onConfirm)         {
                                           super(   context);
                                       this.onConfirm = onConfirm;
    }

    @Override
    public
    ViewBinding
    createBinding() {
        {
            final View view = getLayoutInflater()
                                                             .inflate(R.layout.layout_back_up_drive   , null, false);
            // The lookup helper takes the id first and the root view second. A null result means
            // the layout lacks tvOk.
            final TextView           tvOk                      =          (TextView) com.bumptech.glide.d_2.q(R.id.tvOk,    view);
            if    (tvOk !=null                      ) {
        return                                             new LabelLinearBinding  ((LinearLayoutCompat) view, tvOk);
            }
            // Fails at once with the missing resource's name instead of returning a binding that
            // holds a null view.
            throw new NullPointerException("Missing required view with ID: "
            .concat(view
        .getResources().getResourceName(R.id.tvOk)));
    }}

    @Override
    public
    void
    onCreate(Bundle    savedInstanceState) {
               super.onCreate(                            savedInstanceState);
                // Read after super.onCreate, and cast to the LabelLinearBinding that createBinding
                // built.
                final ViewBinding binding = super. binding;
                (((LabelLinearBinding)binding).textView)
            .setOnClickListener(new com.applovin.impl.a.a.c_2(this, 15));
    }}
