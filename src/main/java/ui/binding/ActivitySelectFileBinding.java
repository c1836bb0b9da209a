/*
 * Holds the four views of the select-file screen in final fields assigned once by the constructor;
 * getRoot hands back root, the outermost layout.
 */
package ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.melrovik.libads.NativeAdSmallView;
import com.melrovik.max.MaxNativeAdSmallView;

/**
 * Binding for activity_select_file; SelectFileActivity.inflateBinding checks the views and builds it.
 */
public final class ActivitySelectFileBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final FrameLayout frNative;
    public final MaxNativeAdSmallView maxNativeMedium;
    public final NativeAdSmallView nativeSmall;

    /**
     * Arguments are stored without null checks, so a missing view passed here shows up only when
     * its field is used.
     */
    public ActivitySelectFileBinding(ConstraintLayout root, FrameLayout frNative, MaxNativeAdSmallView maxNativeMedium, NativeAdSmallView nativeSmall) {
        this.root = root;
        this.frNative = frNative;
        this.maxNativeMedium = maxNativeMedium;
        this.nativeSmall = nativeSmall;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
