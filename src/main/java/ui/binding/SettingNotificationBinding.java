/*
 * Keeps final references to the notification settings views: a root ConstraintLayout, seven more
 * ConstraintLayouts, seven SwitchCompat toggles, two LinearLayoutCompat containers, one text view
 * and eight plain views. The constructor copies its 26 arguments into the fields of the same names
 * and does nothing else, and getRoot hands back the root. Callers read and wire the views
 * themselves, because the binding adds no listeners and holds no state of its own.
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
 * Views of fragment_setting_notification that SettingNotificationFragment keeps.
 */
public final class SettingNotificationBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ConstraintLayout clBin;
    public final ConstraintLayout clDownloaded;
    public final ConstraintLayout clDuplicate;
    public final ConstraintLayout clJunk;
    public final ConstraintLayout clLargeMedia;
    public final ConstraintLayout clLowStorage;
    public final ConstraintLayout clUnusedApp;
    public final LinearLayoutCompat llNotification;
    public final LinearLayoutCompat llPermission;
    /**
     * The checked state of these switches is not mirrored in any field; it lives in the
     * SwitchCompat views and is read from them.
     */
    public final SwitchCompat swBin;
    public final SwitchCompat swDownloaded;
    public final SwitchCompat swDuplicate;
    public final SwitchCompat swJunk;
    public final SwitchCompat swLargeMedia;
    public final SwitchCompat swLowStorage;
    public final SwitchCompat swUnused;
    public final TextView tvAllow;
    /**
     * Eight plain View fields with numbered names, kept only as references and typed as View, so
     * any view class fits them.
     */
    public final View view3;
    public final View view32;
    public final View view33;
    public final View view34;
    public final View view35;
    public final View view36;
    public final View view37;
    public final View view38;

    public SettingNotificationBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clBin, @NonNull ConstraintLayout clDownloaded, @NonNull ConstraintLayout clDuplicate, @NonNull ConstraintLayout clJunk, @NonNull ConstraintLayout clLargeMedia, @NonNull ConstraintLayout clLowStorage, @NonNull ConstraintLayout clUnusedApp, @NonNull LinearLayoutCompat llNotification, @NonNull LinearLayoutCompat llPermission, @NonNull SwitchCompat swBin, @NonNull SwitchCompat swDownloaded, @NonNull SwitchCompat swDuplicate, @NonNull SwitchCompat swJunk, @NonNull SwitchCompat swLargeMedia, @NonNull SwitchCompat swLowStorage, @NonNull SwitchCompat swUnused, @NonNull TextView tvAllow, @NonNull View view3, @NonNull View view32, @NonNull View view33, @NonNull View view34, @NonNull View view35, @NonNull View view36, @NonNull View view37, @NonNull View view38) {
        this.rootView = rootView;
        this.clBin = clBin;
        this.clDownloaded = clDownloaded;
        this.clDuplicate = clDuplicate;
        this.clJunk = clJunk;
        this.clLargeMedia = clLargeMedia;
        this.clLowStorage = clLowStorage;
        this.clUnusedApp = clUnusedApp;
        this.llNotification = llNotification;
        this.llPermission = llPermission;
        this.swBin = swBin;
        this.swDownloaded = swDownloaded;
        this.swDuplicate = swDuplicate;
        this.swJunk = swJunk;
        this.swLargeMedia = swLargeMedia;
        this.swLowStorage = swLowStorage;
        this.swUnused = swUnused;
        this.tvAllow = tvAllow;
        this.view3 = view3;
        this.view32 = view32;
        this.view33 = view33;
        this.view34 = view34;
        this.view35 = view35;
        this.view36 = view36;
        this.view37 = view37;
        this.view38 = view38;
    }

    /**
     * The covariant return gives callers the ConstraintLayout without a cast.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
