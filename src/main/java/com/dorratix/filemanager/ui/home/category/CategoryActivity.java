/*
 * Hosts the category screen, inflated from activity_category: a nav host fragment, a loading
 * overlay and two native ad views. onCreate hides the system UI and makes the overlay absorb
 * input. loadAdmobNative points the base class's adLoader at the small native view and creates a
 * NativeAdsManager with two ad unit IDs, then defers to the base class. loadNativeMax calls
 * initNativeMax. Back presses run the default handling and then finishToMain. The constructor
 * passes 7 to HiltActivityBase.
 */
package com.dorratix.filemanager.ui.home.category;

import androidx.viewbinding.ViewBinding;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import app.callbacks.HiltActivityBase;

import binding.CategoryBinding;
import ui.binding.ProgressDialogBinding;

import com.filemanager.systemfile.R;
import com.melrovik.libads.NativeAdSmallView;
import com.melrovik.libads.NativeAdsManager;
import com.melrovik.max.MaxNativeAdSmallView;

import app.utils.ActivityUtilsKt;
import com.bumptech.glide.d_2;

public final class CategoryActivity extends HiltActivityBase<CategoryBinding> {

    public final void addLoadingMoveLayout() {
    }

    @Override
    public final void loadAdmobNative() {
        ViewBinding binding = this.binding;
        ia.a_2.d(binding);
        NativeAdSmallView nativeAdSmallView = ((CategoryBinding) binding).nativeSmall;
        ia.a_2.f(nativeAdSmallView, "binding.nativeSmall");
        // adLoader and admobLoader are assigned before super.loadAdmobNative is called, so both
        // are in place when the base method runs.
        adLoader = nativeAdSmallView;
        admobLoader = new NativeAdsManager(this, "ca-app-pub-0000000000000000/0000000000",
                "ca-app-pub-0000000000000000/1111111111");
        super.loadAdmobNative();
    }

    public final void loadNativeMax() {
        ViewBinding binding = this.binding;
        ia.a_2.d(binding);
        MaxNativeAdSmallView maxNativeAdSmallView = ((CategoryBinding) binding).maxNativeMedium;
        ia.a_2.f(maxNativeAdSmallView, "binding.maxNativeMedium");
        initNativeMax();
    }

    @Override
    public final void onBackPressed() {
        // finishToMain runs after the default back handling, with this activity passed as both
        // arguments.
        super.onBackPressed();
        ActivityUtilsKt.finishToMain(this, this);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hideSystemUi();
        ViewBinding binding = this.binding;
        ia.a_2.d(binding);
        CategoryBinding categoryBinding = (CategoryBinding) binding;
        // The overlay swallows taps and touches so the list under it can't be used during a
        // transfer.
        categoryBinding.loadingMove.view.setOnClickListener(v -> { });
        categoryBinding.loadingMove.constraintLayout.setOnTouchListener((v, event) -> true);
    }

    @Override
    public final CategoryBinding inflateBinding() {
        View inflate = getLayoutInflater().inflate(R.layout.activity_category, null, false);
        ConstraintLayout constraintLayout = (ConstraintLayout) inflate;
        // missingId is set to each ID before its lookup, so a null result makes the exception name
        // the first missing view. The order is frNative, loadingMove, maxNativeMedium,
        // nativeSmall, then nav_host_fragment.
        int missingId = R.id.frNative;
        FrameLayout frameLayout = (FrameLayout) d_2.q(R.id.frNative, inflate);
        if (frameLayout != null) {
            missingId = R.id.loadingMove;
            View findViewById = d_2.q(R.id.loadingMove, inflate);
            if (findViewById != null) {
                // The loadingMove view is wrapped with ProgressDialogBinding.bind; onCreate later
                // uses that wrapper to reach view and constraintLayout.
                ProgressDialogBinding bind = ProgressDialogBinding.bind(findViewById);
                missingId = R.id.maxNativeMedium;
                MaxNativeAdSmallView maxNativeAdSmallView = (MaxNativeAdSmallView) d_2.q(R.id.maxNativeMedium, inflate);
                if (maxNativeAdSmallView != null) {
                    missingId = R.id.nativeSmall;
                    NativeAdSmallView nativeAdSmallView = (NativeAdSmallView) d_2.q(R.id.nativeSmall, inflate);
                    if (nativeAdSmallView != null) {
                        missingId = R.id.nav_host_fragment;
                        // nav_host_fragment is checked only for presence and is not stored in
                        // CategoryBinding.
                        if (((FragmentContainerView) d_2.q(R.id.nav_host_fragment, inflate)) != null) {
                            return new CategoryBinding(constraintLayout, frameLayout, bind, maxNativeAdSmallView, nativeAdSmallView);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
    }

    public static final int INITIAL_STATE = 0;

    public CategoryActivity() {
        super(7);
    }

}
