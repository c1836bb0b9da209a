/*
 * Holds a layout's root LinearLayoutCompat and its cancel and reset text views in final fields,
 * each set once by the constructor; getRoot returns that same root, typed as LinearLayoutCompat.
 */
package ui.binding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

/**
 * Views of dialog_reset_safe_folder_setting: cancel and reset.
 */
public final class ResetSafeFolderBinding implements ViewBinding {
    public final LinearLayoutCompat rootView;
    public final TextView cancelText;
    public final TextView resetText;

    /**
     * Arguments are positional, and cancelText and resetText share a type, so swapping them still
     * compiles.
     */
    public ResetSafeFolderBinding(@NonNull LinearLayoutCompat rootView, @NonNull TextView cancelText, @NonNull TextView resetText) {
        this.rootView = rootView;
        this.cancelText = cancelText;
        this.resetText = resetText;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }
}
