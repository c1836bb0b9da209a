package com.dorratix.filemanager.base.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.navigation.NavController;
import androidx.navigation.NavGraph;
import androidx.navigation.fragment.NavHostFragment;
import androidx.viewbinding.ViewBindings;

import com.dorratix.filemanager.enums.CategoryEnum;
import com.filemanager.systemfile.R;
import com.melrovik.libads.NativeAdSmallView;
import com.melrovik.max.MaxNativeAdSmallView;

import app.callbacks.HiltActivityBase;
import ui.binding.NativeAdScreenBinding;
import ui.binding.ProgressDialogBinding;

/**
 * Hosts the storage screens (explorer, favorites, safe folder) under one toolbar, the transfer
 * overlay and a native ad. The "type" extra picks the first screen; the screens read "key_path",
 * "key_is_move_to" and "extract" from the intent themselves.
 */
public class BaseStorageActivity extends HiltActivityBase<NativeAdScreenBinding> {

    public static boolean isRunning;
    public static boolean isCompanionLoaded;

    /**
     * True when the safe folder is opened to change its lock.
     */
    public boolean isChangeLock;

    public boolean unusedFlag;

    public BaseStorageActivity() {
        super(2);
    }

    /**
     * Opens the screen for type; the result (a chosen folder as "key_path") comes back to launcher.
     */
    public static void launchCategory(Context context, ActivityResultLauncher<Intent> launcher, CategoryEnum type) {
        Intent intent = new Intent(context, BaseStorageActivity.class);
        intent.putExtra("type", type);
        launcher.launch(intent);
    }

    /**
     * Opens the explorer at path as a destination picker.
     */
    public static void launchMoveTo(Context context, ActivityResultLauncher<Intent> launcher, String path, CategoryEnum type) {
        Intent intent = new Intent(context, BaseStorageActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("key_path", path);
        intent.putExtra("key_is_move_to", true);
        launcher.launch(intent);
    }

    @Override
    public final NativeAdScreenBinding inflateBinding() {
        View inflate = getLayoutInflater().inflate(R.layout.activity_storage, null, false);
        int missingId = R.id.frNative;
        FrameLayout frNative = (FrameLayout) ViewBindings.findChildViewById(inflate, R.id.frNative);
        if (frNative != null) {
            missingId = R.id.loadingMove;
            View loadingMove = ViewBindings.findChildViewById(inflate, R.id.loadingMove);
            if (loadingMove != null) {
                ProgressDialogBinding loadingBinding = ProgressDialogBinding.bind(loadingMove);
                missingId = R.id.maxNativeMedium;
                MaxNativeAdSmallView maxNativeMedium = (MaxNativeAdSmallView) ViewBindings.findChildViewById(inflate, R.id.maxNativeMedium);
                if (maxNativeMedium != null) {
                    missingId = R.id.nativeSmall;
                    NativeAdSmallView nativeSmall = (NativeAdSmallView) ViewBindings.findChildViewById(inflate, R.id.nativeSmall);
                    if (nativeSmall != null) {
                        missingId = R.id.nav_host_fragment;
                        FragmentContainerView navHost = (FragmentContainerView) ViewBindings.findChildViewById(inflate, R.id.nav_host_fragment);
                        if (navHost != null) {
                            missingId = R.id.toolbar;
                            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(inflate, R.id.toolbar);
                            if (toolbar != null) {
                                return new NativeAdScreenBinding((ConstraintLayout) inflate, frNative, navHost, loadingBinding, maxNativeMedium, nativeSmall, toolbar);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isChangeLock = getIntent().getBooleanExtra("is_change_lock", false);
        // The overlay swallows touches so the list under it can't be used during a transfer.
        binding.loadingMove.getRoot().setOnClickListener(v -> { });
        // Set on every creation; after a restart the controller restores its back stack on it.
        NavHostFragment navHostFragment = (NavHostFragment) getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        NavController navController = navHostFragment.getNavController();
        NavGraph graph = navController.getNavInflater().inflate(R.xml.nav_storage);
        graph.setStartDestination(startDestination((CategoryEnum) getIntent().getSerializableExtra("type")));
        navController.setGraph(graph, getIntent().getExtras());
        // Changing the lock checks the current one first, over the lock choice it goes back to
        if (isChangeLock && isSafeFolderPasswordSet() && savedInstanceState == null) {
            navController.navigate(lockDestination());
        }
    }

    private int startDestination(CategoryEnum type) {
        if (type == CategoryEnum.FAVORITE) {
            return R.id.favoriteListFileFragment;
        }
        if (type == CategoryEnum.SAFE_FOLDER) {
            if (!isSafeFolderPasswordSet() || isChangeLock) {
                return R.id.chooseLockFragment;
            }
            return lockDestination();
        }
        return R.id.storageExplorerFragment;
    }

    /**
     * The screen that checks the stored PIN or pattern.
     */
    private int lockDestination() {
        String lockType = getSharedPreferences("com.example.filemanager", MODE_PRIVATE).getString("type_pass_folder", "type_pin");
        return "type_pattern".equals(lockType) ? R.id.setPatternFragment : R.id.setPinFragment;
    }

    public final boolean isSafeFolderPasswordSet() {
        String pass = getSharedPreferences("com.example.filemanager", MODE_PRIVATE).getString("pass_safe_folder", "");
        return pass != null && !pass.isEmpty();
    }

    public final Toolbar getToolbar() {
        return binding.toolbar;
    }

    public final void setToolbarTitle(String title) {
        binding.toolbar.setTitle(title);
    }

    /**
     * Cleared first so repeated calls leave one copy of the menu.
     */
    public final void setToolbarMenu(int menuRes) {
        binding.toolbar.getMenu().clear();
        binding.toolbar.inflateMenu(menuRes);
    }

    public final void setToolbarNavigationIcon(int iconRes) {
        binding.toolbar.setNavigationIcon(iconRes);
    }
}
