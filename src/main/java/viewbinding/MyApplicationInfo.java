/*
 * Holds the views of a language picker. These are a root ConstraintLayout, a FrameLayout, a tick
 * image, a Lottie animation view, two native ad views of different classes and the RecyclerView
 * rvLanguage. The constructor only stores its seven arguments, and getRoot returns the root as a
 * ConstraintLayout.
 */
package viewbinding;

import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.melrovik.libads.NativeAdLargeView;
import com.melrovik.max.MaxNativeAdLargeView;

/**
 * Binding of activity_language (the language picker), built by LanguageActivity.inflateBinding.
 */
public final class MyApplicationInfo implements ViewBinding {
    /**
     * This field is named root rather than rootView, unlike the classes in ui.binding.
     */
    public final ConstraintLayout root;
    public final FrameLayout frNative;
    public final ImageView imgTick;
    public final LottieAnimationView lottieLoad;
    public final MaxNativeAdLargeView maxNativeMedium;
    public final NativeAdLargeView nativeMedium;
    public final RecyclerView rvLanguage;

    public MyApplicationInfo(ConstraintLayout root, FrameLayout frNative, ImageView imgTick,
            LottieAnimationView lottieLoad, MaxNativeAdLargeView maxNativeMedium,
            NativeAdLargeView nativeMedium, RecyclerView rvLanguage) {
        this.root = root;
        this.frNative = frNative;
        this.imgTick = imgTick;
        this.lottieLoad = lottieLoad;
        this.maxNativeMedium = maxNativeMedium;
        this.nativeMedium = nativeMedium;
        this.rvLanguage = rvLanguage;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
