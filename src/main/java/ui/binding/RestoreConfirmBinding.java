/*
 * Keeps the restore sheet's root, an inner LinearLayoutCompat and a text view, each fixed at
 * construction with no null check.
 */
package ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

/**
 * The restore confirmation sheet (dialog_restore_confirm).
 */
public final class RestoreConfirmBinding implements ViewBinding {

    public final LinearLayoutCompat rootView;
    public final LinearLayoutCompat llRestore;
    public final TextView tvRestore;

    public RestoreConfirmBinding(LinearLayoutCompat rootView, LinearLayoutCompat llRestore, TextView tvRestore) {
        this.rootView = rootView;
        this.llRestore = llRestore;
        this.tvRestore = tvRestore;
    }

    /**
     * Declared as returning View, so code that needs the LinearLayoutCompat reads rootView instead
     * of casting.
     */
    @Override
    public View getRoot() {
        return rootView;
    }
}
