/*
 * Holds the dialog's root and its two text actions, fixed at construction.
 */
package ui.binding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

/**
 * Views of dialog_clear_temporary: cancel and clean.
 */
public final class ClearTemporaryBinding implements ViewBinding {
    public final LinearLayoutCompat rootView;
    public final TextView cancelText;
    public final TextView cleanText;

    public ClearTemporaryBinding(@NonNull LinearLayoutCompat rootView, @NonNull TextView cancelText, @NonNull TextView cleanText) {
        this.rootView = rootView;
        this.cancelText = cancelText;
        this.cleanText = cleanText;
    }

    /**
     * The return type is LinearLayoutCompat rather than View, so callers get the root without a
     * cast.
     */
    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }
}
