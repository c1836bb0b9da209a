/*
 * Holds the settings screen's views: five tappable rows, a pause switch, two text views and four
 * plain views, all passed in by the caller. No lookup happens here. @NonNull on all thirteen
 * parameters states that callers must supply every view, and the constructor stores them as given.
 */
package ui.binding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Views of fragment_setting that SettingFragment keeps.
 */
public final class FragmentSettingBinding implements ViewBinding {
    public final LinearLayoutCompat rootView;
    public final ConstraintLayout clClearHistory;
    public final ConstraintLayout clLanguage;
    public final ConstraintLayout clNotification;
    public final ConstraintLayout clPauseHistory;
    public final ConstraintLayout clReset;
    public final SwitchCompat swPause;
    public final TextView tvChangeLock;
    public final TextView tvLanguage;
    /**
     * view through view3 are typed only as View, and this class reads nothing from them.
     */
    public final View view;
    public final View view1;
    public final View view2;
    public final View view3;

    public FragmentSettingBinding(@NonNull LinearLayoutCompat rootView, @NonNull ConstraintLayout clClearHistory, @NonNull ConstraintLayout clLanguage, @NonNull ConstraintLayout clNotification, @NonNull ConstraintLayout clPauseHistory, @NonNull ConstraintLayout clReset, @NonNull SwitchCompat swPause, @NonNull TextView tvChangeLock, @NonNull TextView tvLanguage, @NonNull View view, @NonNull View view1, @NonNull View view2, @NonNull View view3) {
        this.rootView = rootView;
        this.clClearHistory = clClearHistory;
        this.clLanguage = clLanguage;
        this.clNotification = clNotification;
        this.clPauseHistory = clPauseHistory;
        this.clReset = clReset;
        this.swPause = swPause;
        this.tvChangeLock = tvChangeLock;
        this.tvLanguage = tvLanguage;
        this.view = view;
        this.view1 = view1;
        this.view2 = view2;
        this.view3 = view3;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }
}
