/*
 * Confirmation dialog whose message and button labels come from a ConfirmEnum. The positive button
 * runs the callback if one was given, and the negative button only closes. An instance rebuilt by
 * the system has neither value and dismisses itself in onCreate.
 */
package ui.dialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatDialogFragment;

import app.util.NullChecks;

import kotlin.jvm.functions.Function0;

import com.dorratix.filemanager.enums.ConfirmEnum;

import androidx.appcompat.app.AlertDialog;

public final class ConfirmDialog extends AppCompatDialogFragment {
    public static final int TYPE = 0;
    public final ConfirmEnum confirmEnum;
    public final Function0 callback;

    /**
     * The enum is checked for null but the callback may be null, in which case confirming just
     * closes the dialog.
     */
    public ConfirmDialog(ConfirmEnum confirmEnum, Function0 callback) {
        NullChecks.checkParameter(confirmEnum, "confirmEnum");
        this.confirmEnum = confirmEnum;
        this.callback = callback;
    }

    /** The system's constructor when it rebuilds the dialog; the enum and callback are gone. */
    public ConfirmDialog() {
        this.confirmEnum = null;
        this.callback = null;
    }

    /** A dialog rebuilt by the system has no message to show, so it closes. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (confirmEnum == null) {
            setShowsDialog(false);
            dismiss();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext(), getTheme());
        // confirmEnum must be non-null here; only the no-argument constructor leaves it null.
        int message = confirmEnum.getMessage();
        builder.setMessage(message);
        return builder.setPositiveButton(confirmEnum.getTextButton(), (dialog, which) -> {
                    Function0 confirmCallback = callback;
                    if (confirmCallback != null) {
                        confirmCallback.invoke();
                    }
                })
                .setNegativeButton(confirmEnum.getTextButtonCancel(), null)
                .create();
    }

}
