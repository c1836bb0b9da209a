/*
 * Keeps a ConstraintLayout root with a nested ProgressDialogBinding, a small native ad view and a
 * toolbar, all passed in by the caller; nothing is inflated or looked up here.
 */
package databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * Views of one layout, stored as given.
 */
public final class SelectFileCleanBinding implements ViewBinding {
    public final androidx.constraintlayout.widget.ConstraintLayout rootView;
    /**
     * A binding rather than a view; the show and hide extensions act on it through its root.
     */
    public final ui.binding.ProgressDialogBinding loadingMove;
    public final com.melrovik.libads.NativeAdSmallView nativeSmall;
    public final androidx.appcompat.widget.Toolbar toolbar;

    public SelectFileCleanBinding(androidx.constraintlayout.widget.ConstraintLayout rootView, ui.binding.ProgressDialogBinding loadingMove, com.melrovik.libads.NativeAdSmallView nativeSmall, androidx.appcompat.widget.Toolbar toolbar) {
        this.rootView = rootView;
        this.loadingMove = loadingMove;
        this.nativeSmall = nativeSmall;
        this.toolbar = toolbar;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
