/*
 * Binding for the splash layout that exposes only its root. inflate builds the layout without a
 * parent and casts its root to FrameLayout; there are no child lookups and no bind method.
 */
package com.filemanager.systemfile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.filemanager.systemfile.R;

/**
 * Binding of activity_splash: the root only; the splash reads no views.
 */
public final class ActivitySplashBinding implements ViewBinding {
    public final FrameLayout rootView;

    private ActivitySplashBinding(FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static ActivitySplashBinding inflate(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.activity_splash, null, false);
        // A root that is not a FrameLayout fails here with ClassCastException.
        return new ActivitySplashBinding((FrameLayout) root);
    }
}
