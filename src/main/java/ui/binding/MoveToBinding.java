/*
 * Keeps the internal and SD-card choices of the volume dialog with their root layout, as passed
 * in. No lookups or listeners live here, so wiring the choices is left to whoever builds it.
 */
package ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

/**
 * The volume choice for copy and move (dialog_move_to).
 */
public final class MoveToBinding implements ViewBinding {

    public final LinearLayoutCompat rootView;
    public final TextView tvInternal;
    public final TextView tvSdCard;

    public MoveToBinding(LinearLayoutCompat rootView, TextView tvInternal, TextView tvSdCard) {
        this.rootView = rootView;
        this.tvInternal = tvInternal;
        this.tvSdCard = tvSdCard;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
