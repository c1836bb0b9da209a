package ui.dialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.appcompat.app.j_2;

import app.util.NullChecks;

import callbacks.Callback;

import com.dorratix.filemanager.enums.ConfirmEnum;

import dialogs.AlertDialogBuilder;

public final class ConfirmDialog extends AppCompatDialogFragment {
    public static final int TYPE = 0;
    public final ConfirmEnum confirmEnum;
    public final Callback callback;

    /**
     * confirmEnum must not be null. callback may be null, and then confirming does nothing beyond
     * closing.
     */
    public ConfirmDialog(ConfirmEnum confirmEnum, Callback callback) {
        NullChecks.checkParameter(confirmEnum, "confirmEnum");
        this.confirmEnum = confirmEnum;
        this.callback = callback;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        AlertDialogBuilder builder = new AlertDialogBuilder(requireContext(), getTheme());
        int message = confirmEnum.getMessage();
        j_2 params = builder.params;
        // The message text is resolved from the resource id through the builder's own params. No
        // setter is used for it.
        params.f = params.a.getText(message);
        // The positive button runs the callback only when one was given. The negative button has
        // no listener of its own.
        return builder.setPositiveButton(confirmEnum.getTextButton(), (dialog, which) -> {
                    Callback confirmCallback = callback;
                    if (confirmCallback != null) {
                        confirmCallback.invoke();
                    }
                })
                .setNegativeButton(confirmEnum.getTextButtonCancel(), null)
                .create();
    }

}
