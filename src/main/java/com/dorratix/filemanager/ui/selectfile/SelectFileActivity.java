/*
 * Hosts the select-file screen. It inflates a layout that holds a navigation host and two native
 * ad slots, and it fills in the ad fields the base class reads before each ad load. Its
 * preferences come from a dependency component that is built lazily. The constructor's context
 * listener performs a one-time injection through generatedComponent(), which creates the component
 * manager on first use. loadNativeMax and loadAdmobNative set their fields and then delegate to
 * the superclass, so inflateBinding must already have run when either is called.
 */
package com.dorratix.filemanager.ui.selectfile;


import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.p;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.filemanager.systemfile.R;
import com.melrovik.libads.NativeAdSmallView;
import com.melrovik.libads.NativeAdsManager;
import com.melrovik.max.MaxNativeAdSmallView;
import com.dorratix.filemanager.base.activities.BaseAdActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;


import components.GeneratedComponentManagerOwner;

import app.util.Intrinsics;

import ui.binding.ActivitySelectFileBinding;
import ui.binding.ProgressDialogBinding;
import com.bumptech.glide.d_2;

public final class SelectFileActivity extends BaseAdActivity implements GeneratedComponentManagerOwner {
    public SelectFileActivity() {
        // Runs when a context becomes available. The injected flag makes the lookup happen on the
        // first call only, so a later context event does not replace sharePreference.
        addOnContextAvailableListener(context -> {
            if (!injected) {
                injected = true;
                // Reads the settings provider from the singleton part of the generated component.
                // The casts require generatedComponent() to return an object of that component
                // type, otherwise a ClassCastException is thrown here.
                sharePreference = (preferences.AppPreferences) ((app.callbacks.ViewModelComponent) (filemanager.ui.adapter.FileListActivityInjector) generatedComponent()).singletonC.settingsProvider.get();
            }
        });
    }


    @Override
    public final ViewBinding inflateBinding() {
        // Inflated with no parent and without attaching, so the returned view is the layout's own
        // root. The cast below requires that root to be a ConstraintLayout.
        View view = getLayoutInflater().inflate(R.layout.activity_select_file, null, false);
        ConstraintLayout root = (ConstraintLayout) view;
        // Each required child is looked up in turn; the last id tried names the missing view.
        int missingId = R.id.frNative;
        FrameLayout frNative = (FrameLayout) d_2.q(R.id.frNative, view);
        if (frNative != null) {
            missingId = R.id.loadingMove;
            View loadingMove = d_2.q(R.id.loadingMove, view);
            if (loadingMove != null) {
                ProgressDialogBinding.bind(loadingMove);
                missingId = R.id.maxNativeMedium;
                MaxNativeAdSmallView maxNativeMedium = (MaxNativeAdSmallView) d_2.q(R.id.maxNativeMedium, view);
                if (maxNativeMedium != null) {
                    missingId = R.id.nativeSmall;
                    NativeAdSmallView nativeSmall = (NativeAdSmallView) d_2.q(R.id.nativeSmall, view);
                    if (nativeSmall != null) {
                        missingId = R.id.nav_host_fragment;
                        // The navigation host is only checked for presence and is not passed to
                        // the binding.
                        if ((FragmentContainerView) d_2.q(R.id.nav_host_fragment, view) != null) {
                            return new ActivitySelectFileBinding(root, frNative, maxNativeMedium, nativeSmall);
                        }
                    }
                }
            }
        }
        // Example: if frNative, loadingMove and maxNativeMedium are found but nativeSmall is not,
        // missingId is R.id.nativeSmall, and the message ends with that id's full resource name in
        // package:id/nativeSmall form.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void loadNativeMax() {
        ViewBinding binding = this.binding;
        Intrinsics.checkNotNull(binding);
        // binding must be non-null here, which means inflateBinding has run. The field is assigned
        // before super.loadNativeMax() so the base class loads into this screen's view.
        MaxNativeAdSmallView maxNativeMedium = ((ActivitySelectFileBinding) binding).maxNativeMedium;
        Intrinsics.checkNotNullExpressionValue(maxNativeMedium, "binding.maxNativeMedium");
        nativeAdContainer = maxNativeMedium;
        super.loadNativeMax();
    }

    @Override
    public final void loadAdmobNative() {
        ViewBinding binding = this.binding;
        Intrinsics.checkNotNull(binding);
        NativeAdSmallView nativeSmall = ((ActivitySelectFileBinding) binding).nativeSmall;
        Intrinsics.checkNotNullExpressionValue(nativeSmall, "binding.nativeSmall");
        adLoader = nativeSmall;

        // The ad view and a new NativeAdsManager built from two ad unit id strings are both set
        // before delegating, so the base loader sees this screen's values. A fresh manager is
        // created on every call.
        admobLoader =
                new NativeAdsManager(
                        this,
                        "YOUR_ADMOB_NATIVE_AD_UNIT_ID_1",
                        "YOUR_ADMOB_NATIVE_AD_UNIT_ID_2");
        super.loadAdmobNative();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return Intrinsics.o(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Volatile so that the unlocked null check in generatedComponent() sees a fully published
     * manager.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    /**
     * Guards the one-time injection in the constructor's listener.
     */
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        // Double-checked locking. The outer check skips the lock once the manager exists, and the
        // inner check stops two threads that both saw null from creating two managers.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }
}
