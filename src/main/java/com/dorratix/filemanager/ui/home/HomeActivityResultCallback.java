/*
 * Turns results from the home screen's launchers into calls on HomeFragment. Each handler calls
 * the fragment's getViewModel when access was granted. When any permission in a batch is refused,
 * the multi-permission handler may also show a snackbar whose action is an AppSettingsAction for
 * the fragment. The handlers are static and take the fragment as a parameter, so onActivityResult
 * only forwards this.fragment and the cast result.
 */
package com.dorratix.filemanager.ui.home;

import androidx.viewbinding.ViewBinding;
import kotlin.jvm.internal.Intrinsics;
import android.text.TextUtils;

import androidx.activity.result.ActivityResultCallback;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;

import android.os.Environment;

import databinding.FragmentHomeBinding;

import androidx.core.os.BuildCompat;

import com.filemanager.systemfile.R;

import androidx.core.app.ActivityCompat;

import java.util.Iterator;
import java.util.Map;

import app.filemanager.util.FileUtilsKt;

/**
 * One callback serves three launchers, and kind picks the handler. Kind 0 (all-files access)
 * reads the access back from the system, kind 1 expects a Map of permission to Boolean, and every
 * other kind expects a Boolean.
 */
public final class HomeActivityResultCallback<T> implements ActivityResultCallback<T> {
    public final HomeFragment fragment;
    /**
     * Fixed at construction. Kind 1 with a result that is not a Map, or any kind other than 0 and
     * 1 with a result that is not a Boolean, throws ClassCastException in onActivityResult.
     */
    public final int kind;

    public HomeActivityResultCallback(HomeFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onActivityResult(T obj) {
        switch (this.kind) {
            case 0:
                // The all-files settings screen returns no grant of its own; access is read back
                // from the system.
                onPermissionResult(this.fragment, Environment.isExternalStorageManager());
                return;
            case 1:
                onMultiplePermissionsResult(this.fragment, (Map) obj);
                return;
            default:
                // A null Boolean throws NullPointerException when it is unboxed into the boolean
                // parameter.
                onSinglePermissionResult(this.fragment, (Boolean) obj);
                return;
        }
    }

    /**
     * A denial does nothing. Only a grant leads to the call on the fragment.
     */
    public static final void onPermissionResult(HomeFragment homeFragment, boolean granted) {
        int defaultValue = HomeFragment.DEFAULT_INT;
        if (granted) {
            homeFragment.getViewModel();
        }
    }

    public static final void onMultiplePermissionsResult(HomeFragment homeFragment, Map map) {
        int defaultValue = HomeFragment.DEFAULT_INT;
        Intrinsics.checkNotNullParameter(homeFragment, "this$0");
        Intrinsics.checkNotNullExpressionValue(map, "permissions");
        // allGranted starts true, so an empty map counts as all granted. The loop stops at the
        // first entry whose value is false, so {A: true, B: false} ends with allGranted false. A
        // null value throws NullPointerException on unboxing.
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
            boolean rationale = false;
            // Point the user to the settings when no permission rationale can be shown
            if (BuildCompat.isAtLeastT() || !TextUtils.equals("android.permission.POST_NOTIFICATIONS", "android.permission.READ_EXTERNAL_STORAGE") ? !ActivityCompat.shouldShowRequestPermissionRationale(requireActivity, "android.permission.READ_EXTERNAL_STORAGE") : !rationale) {
                // The root view is fetched twice and passed as both of showSnackbar's first two
                // arguments. A null binding makes checkNotNull throw NullPointerException first.
                ViewBinding binding = homeFragment.getBinding();
                Intrinsics.checkNotNull(binding);
                ConstraintLayout constraintLayout = ((FragmentHomeBinding) binding).getRoot();
                Intrinsics.checkNotNullExpressionValue(constraintLayout, "binding.root");
                ViewBinding binding2 = homeFragment.getBinding();
                Intrinsics.checkNotNull(binding2);
                ConstraintLayout constraintLayout2 = ((FragmentHomeBinding) binding2).getRoot();
                Intrinsics.checkNotNullExpressionValue(constraintLayout2, "binding.root");
                String string = homeFragment.getString(R.string.please_go_to_settings_to_grant_permission);
                Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.pleas\u2026ings_to_grant_permission)");
                // The action label is go_to_setting, and tapping it runs an AppSettingsAction for
                // this fragment.
                FileUtilsKt.showSnackbar(constraintLayout, constraintLayout2, string, homeFragment.getString(R.string.go_to_setting), new AppSettingsAction(homeFragment));
            }
        }
    }

    /**
     * Follows the same rule as onPermissionResult, for a single Boolean result.
     */
    public static final void onSinglePermissionResult(HomeFragment homeFragment, boolean granted) {
        int defaultValue = HomeFragment.DEFAULT_INT;
        if (granted) {
            homeFragment.getViewModel();
        }
    }
}
