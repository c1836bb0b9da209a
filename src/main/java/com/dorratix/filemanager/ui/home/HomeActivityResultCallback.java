package com.dorratix.filemanager.ui.home;

import android.text.TextUtils;

import androidx.activity.result.ActivityResultCallback;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;

import binding.HomeFragmentBinding;

import build.SdkVersions;

import com.filemanager.systemfile.R;

import compat.PermissionRationale;
import compat.SharedDefaults;

import java.util.Iterator;
import java.util.Map;

import app.filemanager.util.FileUtils;

/**
 * One callback serves three launchers, and kind picks the handler. Kind 1 expects a Map of
 * permission to Boolean; every other kind expects a Boolean. A mismatched launcher fails at the
 * cast with ClassCastException.
 */
public final class HomeActivityResultCallback implements ActivityResultCallback {
    public final HomeFragment fragment;
    public final int kind;

    public HomeActivityResultCallback(HomeFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onActivityResult(Object obj) {
        switch (this.kind) {
            case 0:
                // A null result would throw NullPointerException when unboxed for the call.
                onPermissionResult(this.fragment, (Boolean) obj);
                return;
            case 1:
                onMultiplePermissionsResult(this.fragment, (Map) obj);
                return;
            default:
                onSinglePermissionResult(this.fragment, (Boolean) obj);
                return;
        }
    }

    /**
     * Only a grant acts, and a denial is ignored. getViewModel's return value is not used.
     */
    public static final void onPermissionResult(HomeFragment homeFragment, boolean granted) {
        int defaultValue = HomeFragment.DEFAULT_INT;
        if (granted) {
            homeFragment.getViewModel();
        }
    }

    public static final void onMultiplePermissionsResult(HomeFragment homeFragment, Map map) {
        int defaultValue = HomeFragment.DEFAULT_INT;
        ia.a_2.g(homeFragment, "this$0");
        ia.a_2.f(map, "permissions");
        // An empty map leaves this true and counts as all granted.
        boolean allGranted = true;
        if (!map.isEmpty()) {
            Iterator it = map.entrySet().iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                } else if (!((Boolean) ((Map.Entry) it.next()).getValue()).booleanValue()) {
                    allGranted = false;
                    break;
                }
            }
        }
        if (allGranted) {
            homeFragment.getViewModel();
        } else {
            FragmentActivity requireActivity = homeFragment.requireActivity();
            Object lock = SharedDefaults.lock;
            boolean rationale = false;
            // Point the user to the settings when no permission rationale can be shown
            if (SdkVersions.supportsNotificationPermission() || !TextUtils.equals("android.permission.POST_NOTIFICATIONS", "android.permission.READ_EXTERNAL_STORAGE") ? !PermissionRationale.shouldShow(requireActivity, "android.permission.READ_EXTERNAL_STORAGE") : !rationale) {
                // Needs the fragment's binding, so this path assumes the view still exists.
                // binding.root is passed as both view arguments.
                f2.a_2 binding = homeFragment.binding;
                ia.a_2.d(binding);
                ConstraintLayout constraintLayout = ((HomeFragmentBinding) binding).root;
                ia.a_2.f(constraintLayout, "binding.root");
                f2.a_2 binding2 = homeFragment.binding;
                ia.a_2.d(binding2);
                ConstraintLayout constraintLayout2 = ((HomeFragmentBinding) binding2).root;
                ia.a_2.f(constraintLayout2, "binding.root");
                String string = homeFragment.getString(R.string.please_go_to_settings_to_grant_permission);
                ia.a_2.f(string, "getString(R.string.pleas\u2026ings_to_grant_permission)");
                FileUtils.showSnackbar(constraintLayout, constraintLayout2, string, homeFragment.getString(R.string.go_to_setting), new HomeFragment$requestMultiplePermissionsLauncher$1$1(homeFragment));
            }
        }
    }

    public static final void onSinglePermissionResult(HomeFragment homeFragment, boolean granted) {
        int defaultValue = HomeFragment.DEFAULT_INT;
        if (granted) {
            homeFragment.getViewModel();
        }
    }
}
