/*
 * Stores the three choice rows and their LinearLayoutCompat root as final fields; getRoot returns
 * the root as a plain View.
 */
package ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for dialog_filter_by_storage: all files, internal storage and SD card rows.
 */
public final class DialogFilterByStorageBinding implements ViewBinding {
    public final LinearLayoutCompat rootView;
    public final TextView tvAllFiles;
    public final TextView tvInternal;
    public final TextView tvSdCard;

    /**
     * The three rows share the TextView type, so the argument order alone decides which row each
     * field points at.
     */
    public DialogFilterByStorageBinding(LinearLayoutCompat rootView, TextView tvAllFiles, TextView tvInternal, TextView tvSdCard) {
        this.rootView = rootView;
        this.tvAllFiles = tvAllFiles;
        this.tvInternal = tvInternal;
        this.tvSdCard = tvSdCard;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
