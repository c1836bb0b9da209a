/*
 * Handles the results of two activity launches from the audio player, chosen by requestType. Type
 * 0 returns from the write-settings screen: if the permission is now granted, the current track is
 * set as the ringtone and a toast reports the outcome. Any other type returns from a folder
 * picker: on an OK result it moves or copies the pending CategoryViewModel.moveTo selection,
 * either to the safe folder or to the folder path returned by the picker, and shows a transfer
 * message.
 */
package app.player;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.provider.Settings;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.filemanager.util.FileUtils;
import app.utils.ActivityUtilsKt;
import app.util.RuntimeHelpers;
import collections.CollectionUtils;
import com.filemanager.systemfile.R;
import com.dorratix.filemanager.App;
import com.dorratix.filemanager.model.MoveTo;
import com.dorratix.filemanager.ui.home.category.CategoryViewModel;
import com.dorratix.filemanager.ui.playeraudio.PlayAudioFragment;
import com.dorratix.filemanager.ui.playeraudio.PlayerAudioActivity;
import com.dorratix.filemanager.utils.AppUtils;
import ui.binding.ProgressDialogBinding;
import fileext.FileExtensions;
import app.util.StringFormats;
import items.FileItem;
import jobcontrol.JobControl;
import jobs.TransferJob;

import java.io.File;
import java.util.ArrayList;
import java.util.Map;

public final class PlayerResultCallback implements ActivityResultCallback {
    /**
     * 0 selects the ringtone path. Any other value is treated as a move/copy result.
     */
    public final int requestType;
    public final PlayAudioFragment fragment;

    public PlayerResultCallback(PlayAudioFragment fragment, int requestType) {
        this.requestType = requestType;
        this.fragment = fragment;
    }

    @Override
    public final void onActivityResult(Object o) {
        switch (this.requestType) {
            case 0: {
                Fragment fragment = this.fragment;
                ActivityResult result = (ActivityResult) o;
                ArrayList pathList = PlayAudioFragment.pathList;
                RuntimeHelpers.checkNotNullParameter(fragment, "this$0");
                // The result code is ignored here. Only the write-settings permission decides, and
                // without it the callback does nothing.
                if (Settings.System.canWrite(fragment.requireContext())) {
                    Map dateCache = AppUtils.dateCache;
                    String path = PlayAudioFragment.currentPath;
                    // The current path must be set, otherwise checkNotNull throws before any
                    // ringtone change.
                    RuntimeHelpers.checkNotNull(path);
                    File file = new File(path);
                    Context context = fragment.requireContext();
                    RuntimeHelpers.checkNotNullExpressionValue(context, "requireContext()");
                    if (AppUtils.setRingtone(context, file)) {
                        ActivityUtilsKt.showToast(fragment, R.string.successful_ringtone_setting);
                    } else {
                        ActivityUtilsKt.showToast(fragment, R.string.the_file_does_not_support_setting_ringtones);
                    }
                }
                return;
            }
            default: {
                PlayAudioFragment fragment = this.fragment;
                ActivityResult result = (ActivityResult) o;
                ArrayList pathList = PlayAudioFragment.pathList;
                RuntimeHelpers.checkNotNullParameter(fragment, "this$0");
                // -1 is RESULT_OK. A cancelled picker leaves the pending selection untouched.
                if (result.getResultCode() == -1) {
                    MoveTo moveTo = fragment.getCategoryViewModel().moveTo;
                    if (moveTo != null) {
                        // Compared with Boolean.TRUE, so a null flag counts as false and takes the
                        // picker-folder branch.
                        boolean toSafeFolder = RuntimeHelpers.areEqual(moveTo.toSafeFolder, Boolean.TRUE);
                        PlayerAudioActivity activity = null;
                        String targetFolder = null;
                        if (toSafeFolder) {
                            FragmentActivity currentActivity = fragment.getActivity();
                            // The loading overlay appears only when the host is
                            // PlayerAudioActivity. In any other host the transfer below still runs
                            // without it.
                            if (currentActivity instanceof PlayerAudioActivity) {
                                activity = (PlayerAudioActivity) currentActivity;
                            }
                            if (activity != null) {
                                TransferJob transferJob = fragment.getCategoryViewModel().transferJob;
                                if (transferJob != null) {
                                    // Any running transfer job is cancelled before the new one
                                    // starts.
                                    JobControl.cancel(transferJob);
                                }
                                ProgressDialogBinding loadingLayout = activity.getLoadingMoveLayout();
                                RuntimeHelpers.checkNotNullExpressionValue(loadingLayout, "loadingMoveLayout");
                                FileUtils.show(loadingLayout);
                                TextView messageView = activity.getLoadingMoveLayout().tvMessage;
                                String string = activity.getString(R.string.moving_s_files_to_safe_folder);
                                RuntimeHelpers.checkNotNullExpressionValue(string, "getString(R.string.moving_s_files_to_safe_folder)");
                                // The message count is always formatted as "1", whatever moveTo
                                // holds.
                                StringFormats.setFormattedText(new Object[]{"1"}, 1, string, "format(format, *args)", messageView);
                            }
                            CategoryViewModel model = fragment.getCategoryViewModel();
                            FragmentActivity requiredActivity = fragment.requireActivity();
                            RuntimeHelpers.checkNotNullExpressionValue(requiredActivity, "requireActivity()");
                            model.transferFiles(requiredActivity, moveTo, App.safeFolderPath);
                            fragment.showTransferMessage(R.string.moving_s_files_to_safe_folder, "");
                        } else {
                            Intent data = result.getData();
                            if (data != null) {
                                // The picker returns the chosen folder in the "key_path" extra.
                                // Missing data or extra means no transfer and no message.
                                targetFolder = data.getStringExtra("key_path");
                            }
                            if (targetFolder != null) {
                                CategoryViewModel model = fragment.getCategoryViewModel();
                                FragmentActivity requiredActivity = fragment.requireActivity();
                                RuntimeHelpers.checkNotNullExpressionValue(requiredActivity, "requireActivity()");
                                model.transferFiles(requiredActivity, moveTo, targetFolder);
                            }
                            if (targetFolder == null) {
                                return;
                            }
                            String folderName;
                            // The storage root is shown by its string resource rather than by
                            // name. For any other folder, e.g. /storage/emulated/0/Music, the
                            // display name of that File is used.
                            if (RuntimeHelpers.areEqual(targetFolder, Environment.getExternalStorageDirectory().getPath())) {
                                folderName = fragment.getString(R.string.internal_storage);
                            } else {
                                RuntimeHelpers.checkNotNull(targetFolder);
                                folderName = FileExtensions.getDisplayName(new File(targetFolder));
                            }
                            RuntimeHelpers.checkNotNullExpressionValue(folderName, "if (targetFolder == Envi\u2026                        }");
                            // For a move, the moved paths are wrapped as FileItems and removed
                            // from the model. The list capacity is the collection's size, or 10
                            // when the size is unknown. A copy only shows its message.
                            if (moveTo.isMove) {
                                CategoryViewModel model = fragment.getCategoryViewModel();
                                Iterable paths = moveTo.paths;
                                int capacity = CollectionUtils.collectionSizeOrDefault(paths, 10);
                                ArrayList items = new ArrayList<>(capacity);
                                for (String path : (Iterable<String>) paths) {
                                    items.add(new FileItem(path));
                                }
                                model.removeFiles(items);
                                fragment.showTransferMessage(R.string.moving_file_to_s, folderName);
                            } else {
                                fragment.showTransferMessage(R.string.copying_file_to_s, folderName);
                            }
                        }
                    }
                }
                return;
            }
        }
    }
}
