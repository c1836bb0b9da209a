/*
 * Routes clicks on ListAppFragment's views by kind. Kind 0 opens the system usage-access settings
 * through the fragment's reload launcher. Every other kind makes the clicked view unclickable and
 * reloads the fragment's data.
 */
package com.dorratix.filemanager.ui.home.appmanager;

import android.content.Context;
import android.view.View;

import android.content.Intent;
import android.provider.Settings;



public final class AppManagerClickListener implements android.view.View.OnClickListener {
    public final ListAppFragment fragment;
    public final int kind;

    public AppManagerClickListener(ListAppFragment listAppFragment, int kind) {
        this.kind = kind;
        this.fragment = listAppFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                onLauncherClick(this.fragment, view);
                return;
            default:
                onLoadClick(this.fragment, view);
                return;
        }
    }

    public static final void onLauncherClick(ListAppFragment listAppFragment, View view) {
        int defaultValue = ListAppFragment.DEFAULT_INT;
        ia.a_2.g(listAppFragment, "this$0");
        Context requireContext = listAppFragment.requireContext();
        ia.a_2.f(requireContext, "requireContext()");
        // The settings screen is started through getReloadLauncher, so the callback registered
        // with that launcher handles the return. requireContext above throws IllegalStateException
        // if the fragment is not attached.
        listAppFragment.getReloadLauncher().launch(new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS));
    }

    public static final void onLoadClick(ListAppFragment listAppFragment, View view) {
        int defaultValue = ListAppFragment.DEFAULT_INT;
        ia.a_2.g(listAppFragment, "this$0");
        // The view is disabled before reloadData so that repeated taps do not queue more reloads.
        // Nothing in this class makes it clickable again.
        view.setClickable(false);
        listAppFragment.reloadData();
    }
}
