/*
 * Keeps ten view references of one screen in public final fields, set once in the constructor, and
 * reports rootView as the layout's outer view through getRoot.
 */
package ui.binding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * Views of one layout, stored as given.
 */
public final class AppUnUsedBinding implements ViewBinding {
    public final androidx.constraintlayout.widget.ConstraintLayout rootView;
    public final android.widget.CheckBox checkboxAll;
    public final android.widget.FrameLayout frEmpty;
    public final androidx.appcompat.widget.LinearLayoutCompat llEvent;
    public final android.widget.LinearLayout llUninstall;
    public final com.melrovik.libads.NativeAdSmallView nativeSmall;
    public final android.widget.ProgressBar progress;
    public final androidx.recyclerview.widget.RecyclerView rcvApp;
    public final androidx.constraintlayout.widget.ConstraintLayout rlCheckAll;
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Parameters are positional and several share a type, such as rootView and rlCheckAll, both
     * ConstraintLayout; swapping two of them still compiles but wires the wrong view, so callers
     * must follow the declared order.
     */
    public AppUnUsedBinding(androidx.constraintlayout.widget.ConstraintLayout rootView, android.widget.CheckBox checkboxAll, android.widget.FrameLayout frEmpty, androidx.appcompat.widget.LinearLayoutCompat llEvent, android.widget.LinearLayout llUninstall, com.melrovik.libads.NativeAdSmallView nativeSmall, android.widget.ProgressBar progress, androidx.recyclerview.widget.RecyclerView rcvApp, androidx.constraintlayout.widget.ConstraintLayout rlCheckAll, androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefreshLayout) {
        this.rootView = rootView;
        this.checkboxAll = checkboxAll;
        this.frEmpty = frEmpty;
        this.llEvent = llEvent;
        this.llUninstall = llUninstall;
        this.nativeSmall = nativeSmall;
        this.progress = progress;
        this.rcvApp = rcvApp;
        this.rlCheckAll = rlCheckAll;
        this.swipeRefreshLayout = swipeRefreshLayout;
    }

    @Override
    public View getRoot() {
        // Returns rootView, not rlCheckAll, though both are ConstraintLayout.
        return rootView;
    }
}
