/*
 * Holds the audio player activity's views, found by id. inflate builds the layout without a parent
 * and passes it to bind. bind looks up the app bar, loading overlay, navigation host and toolbar
 * in that order. It returns only when all four are present and otherwise throws, naming the first
 * missing id. The loading overlay is wrapped in its own ProgressDialogBinding.
 */
package com.filemanager.systemfile.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.filemanager.systemfile.R;
import com.google.android.material.appbar.AppBarLayout;

import ui.binding.ProgressDialogBinding;

/** Views of activity_audio_player. */
public final class ActivityAudioPlayerBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final AppBarLayout appBar;
    public final ProgressDialogBinding loadingMove;
    public final FragmentContainerView navHostFragment;
    public final Toolbar toolbar;

    /**
     * Private, so instances come only from bind, after every view has been found.
     */
    private ActivityAudioPlayerBinding(ConstraintLayout rootView, AppBarLayout appBar,
            ProgressDialogBinding loadingMove, FragmentContainerView navHostFragment, Toolbar toolbar) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.loadingMove = loadingMove;
        this.navHostFragment = navHostFragment;
        this.toolbar = toolbar;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ActivityAudioPlayerBinding inflate(LayoutInflater inflater) {
        // With a null parent, the root's layout_* attributes have nothing to apply to, and
        // attaching getRoot is left to the caller.
        return bind(inflater.inflate(R.layout.activity_audio_player, null, false));
    }

    public static ActivityAudioPlayerBinding bind(View view) {
        // id is updated before each lookup, so the exception reports the one that failed; a
        // missing toolbar alone reports R.id.toolbar.
        int id = R.id.appBar;
        AppBarLayout appBar = ViewBindings.findChildViewById(view, id);
        if (appBar != null) {
            id = R.id.loadingMove;
            View loadingMove = ViewBindings.findChildViewById(view, id);
            if (loadingMove != null) {
                ProgressDialogBinding loadingMoveBinding = ProgressDialogBinding.bind(loadingMove);
                id = R.id.nav_host_fragment;
                FragmentContainerView navHostFragment = ViewBindings.findChildViewById(view, id);
                if (navHostFragment != null) {
                    id = R.id.toolbar;
                    Toolbar toolbar = ViewBindings.findChildViewById(view, id);
                    if (toolbar != null) {
                        // The cast assumes the layout root is a ConstraintLayout; any other root
                        // type throws ClassCastException.
                        return new ActivityAudioPlayerBinding((ConstraintLayout) view, appBar,
                                loadingMoveBinding, navHostFragment, toolbar);
                    }
                }
            }
        }
        // getResourceName gives the full name in "package:id/name" form, which makes the missing
        // view easy to find in the layout.
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
