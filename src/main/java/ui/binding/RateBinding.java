/*
 * Holds the later and five-star buttons of the rating dialog with their LinearLayoutCompat root,
 * all passed in. getRoot returns the root already narrowed. @NonNull marks that callers must
 * supply every view, since nothing here looks them up.
 */
package ui.binding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

/**
 * Views of dialog_rate_setting: the later and five-star buttons.
 */
public final class RateBinding implements ViewBinding {
    public final LinearLayoutCompat rootView;
    public final TextView tvLater;
    public final TextView tvRate5Star;

    public RateBinding(@NonNull LinearLayoutCompat rootView, @NonNull TextView tvLater, @NonNull TextView tvRate5Star) {
        this.rootView = rootView;
        this.tvLater = tvLater;
        this.tvRate5Star = tvRate5Star;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }
}
