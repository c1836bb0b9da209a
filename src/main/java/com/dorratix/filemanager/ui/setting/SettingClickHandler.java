/*
 * Handles clicks on the settings screen, with one handler instance per row and the row chosen by
 * kind. Kinds 0 and 1 open the language screen and the notification settings destination. Kinds 2
 * and 4 show confirmation dialogs whose callbacks hold the fragment. Kind 3 flips the
 * pause-history switch and stores its state, and any other kind opens the safe folder category.
 * Each branch uses the fragment's context, binding or child fragment manager, so clicks must
 * arrive while the fragment is attached.
 */
package com.dorratix.filemanager.ui.setting;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;

import com.filemanager.systemfile.R;
import com.dorratix.filemanager.base.activities.BaseStorageActivity;
import com.dorratix.filemanager.base.fragment.BaseFragment;
import com.dorratix.filemanager.enums.CategoryEnum;
import com.dorratix.filemanager.enums.ConfirmEnum;
import com.dorratix.filemanager.ui.language.LanguageActivity;

import media.ConfigValues;

import androidx.viewbinding.ViewBinding;

import kotlin.jvm.internal.Intrinsics;

import ui.binding.FragmentSettingBinding;

import app.dialogs.ConfirmDialog;


import preferences.AppPreferences;


public final class SettingClickHandler
        implements View.OnClickListener {
    /**
     * Chooses the click action. Any value outside 0 to 4 takes the default branch.
     */
    public final int kind;
    public final SettingFragment fragment;

    public SettingClickHandler(SettingFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                Context context;
                SettingFragment fragment = this.fragment;
                int i = SettingFragment.DEFAULT_CODE;

                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Context requireContext = fragment.requireContext();


                context = requireContext;


                Class<LanguageActivity> activity = LanguageActivity.class;
                // Starts the language activity with an explicit intent that carries no extras.
                fragment.startActivity(new Intent(context, activity));
                break;
            case 1:
                SettingFragment settingFragment = this.fragment;
                int requestCode = SettingFragment.DEFAULT_CODE;


                Intrinsics.checkNotNullParameter(settingFragment, "this$0");
                // Moves to the notification settings destination through the fragment's own
                // navigate helper.
                settingFragment.navigate(R.id.action_settingFragment_to_settingNotificationFragment);
                break;
            case 2:
                SettingFragment dialogFragment = this.fragment;
                int unusedRequestCode = SettingFragment.DEFAULT_CODE;
                Intrinsics.checkNotNullParameter(dialogFragment, "this$0");
                // Shown on the child fragment manager under the tag ConfirmDialog, which ties the
                // dialog to this fragment's lifecycle. The callback is given the fragment.
                new ui.dialog.ConfirmDialog(ConfirmEnum.CLEAR_HISTORY, new ClearHistoryCallback(dialogFragment)).show(dialogFragment.getChildFragmentManager(), "ConfirmDialog");
                break;
            case 3:
                BaseFragment targetFragment = this.fragment;
                int defaultCode = SettingFragment.DEFAULT_CODE;

                Intrinsics.checkNotNullParameter(targetFragment, "this$0");

                ViewBinding viewBinding = targetFragment.getBinding();
                Intrinsics.checkNotNull(viewBinding);

                SwitchCompat swPause = ((FragmentSettingBinding) viewBinding).swPause;

                ViewBinding viewBinding2 = targetFragment.getBinding();
                Intrinsics.checkNotNull(viewBinding2);

                // The switch is flipped first and its state is read again afterwards, so the
                // stored flag is the new state: a switch that was off is turned on and true is
                // saved.
                swPause.setChecked(!((FragmentSettingBinding) viewBinding2).swPause.isChecked());


                AppPreferences preferences = targetFragment.getSharePreference();

                ViewBinding viewBinding3 = targetFragment.getBinding();
                Intrinsics.checkNotNull(viewBinding3);

                // getBinding() is re-fetched and checked at each use, and it throws if the binding
                // is null at any of the three reads.
                preferences.putBoolean("is_pause_history_search", ((FragmentSettingBinding) viewBinding3).swPause.isChecked());
                break;
            case 4:
                SettingFragment confirmFragment = this.fragment;
                int packedCode = SettingFragment.DEFAULT_CODE;


                Intrinsics.checkNotNullParameter(confirmFragment, "this$0");
                Context contextRef = confirmFragment.requireContext();
                Intrinsics.checkNotNullExpressionValue(contextRef, "requireContext()");
                // This ConfirmDialog is a different class from the one in case 2. It is built from
                // a mode value, the context and a callback holding the fragment, and it is shown
                // directly rather than through a fragment manager.
                new ConfirmDialog(1, contextRef, new ResetSafeFolderCallback(confirmFragment)).show();
                break;
            default:
                Fragment captchaFragment = this.fragment;
                int signature = SettingFragment.DEFAULT_CODE;


                Intrinsics.checkNotNullParameter(captchaFragment, "this$0");
                boolean instance = BaseStorageActivity.isRunning;


                Context appContext = captchaFragment.requireContext();
                Intrinsics.checkNotNullExpressionValue(appContext, "requireContext()");
                // Opens the safe folder category, using the fragment's context.
                ConfigValues.openCategory(appContext, true, CategoryEnum.SAFE_FOLDER);
                break;
        }
    }
}
