/*
 * Asks the user to confirm restoring files in a bottom sheet. createBinding inflates the layout
 * and requires the restore row and its label, throwing with the missing view's resource name
 * otherwise. onCreate attaches a throttled click handler to the whole restore row and then picks
 * the label text from fileCount. The click handler is given the dialog itself, so it can reach the
 * public fileCount and callback fields through it.
 */
package com.dorratix.filemanager.dialog;

import androidx.viewbinding.ViewBinding;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.filemanager.systemfile.R;

import app.dialog.AppBottomSheetDialog;

import app.utils.ThrottledClickListener;
import ui.binding.RestoreConfirmBinding;

import kotlin.jvm.functions.Function0;

import app.util.Intrinsics;

import app.util.StringFormats;
import com.bumptech.glide.d_2;


public final class RestoreConfirmDialog extends AppBottomSheetDialog {
    public final int fileCount;
    public final Function0 callback;

    public RestoreConfirmDialog(int fileCount, Context context, Function0 callback) {
        super(context);
        this.fileCount = fileCount;
        this.callback = callback;
    }

    @Override
    public ViewBinding createBinding() {
        View view = getLayoutInflater().inflate(R.layout.dialog_restore_confirm, null, false);
        // id always names the view being looked up, so a null result reports exactly which
        // required view was absent from the layout.
        int id = R.id.llRestore;
        LinearLayoutCompat llRestore = (LinearLayoutCompat) d_2.q(R.id.llRestore, view);
        if (llRestore != null) {
            id = R.id.tvRestore;
            TextView tvRestore = (TextView) d_2.q(R.id.tvRestore, view);
            if (tvRestore != null) {
                return new RestoreConfirmBinding((LinearLayoutCompat) view, llRestore, tvRestore);
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onCreate(Bundle saveInstanceState) {
        super.onCreate(saveInstanceState);
        ViewBinding viewBinding = this.binding;
        Intrinsics.checkNotNull(viewBinding);
        ((RestoreConfirmBinding) viewBinding).llRestore.setOnClickListener(new ThrottledClickListener(1000L, new RestoreConfirmClickHandler(this)));
        // Only counts above one use the formatted template; for example 4 yields the
        // restore_s_file text with "4". A count of 1, 0 or a negative value falls through to the
        // fixed restore_1_file string.
        if (this.fileCount > 1) {
            ViewBinding viewBinding2 = this.binding;
            Intrinsics.checkNotNull(viewBinding2);
            TextView textView = ((RestoreConfirmBinding) viewBinding2).tvRestore;
            String string = getContext().getString(R.string.restore_s_file);
            Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.string.restore_s_file)");
            StringFormats.setFormattedText(new Object[]{String.valueOf(this.fileCount)}, 1, string, "format(format, *args)", textView);
            // Returning here keeps the singular text below from overwriting the formatted plural
            // label.
            return;
        }
        ViewBinding viewBinding3 = this.binding;
        Intrinsics.checkNotNull(viewBinding3);
        ((RestoreConfirmBinding) viewBinding3).tvRestore.setText(getContext().getString(R.string.restore_1_file));
    }
}
