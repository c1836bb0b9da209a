/*
 * Routes clicks from many unrelated views through one listener class: each instance stores a case
 * number in a and a target in b, and onClick casts b to the type that case expects and acts on it.
 * Whoever builds an instance must pair the number with a target of the matching type, or the cast
 * throws ClassCastException. Several cases forward to a static handler on the target's class along
 * with the clicked view. Others dismiss dialogs, run stored callbacks, reset media track settings,
 * toggle password masking, send feedback mail or finish activities. Any number outside 0 to 28
 * falls to the final branch.
 */
package com.applovin.impl.a.a;

import app.dialogs.AddedToFavoriteDialog;
import app.dialogs.BackUpDriveDialog;
import app.dialogs.CreateFileDialog;
import app.dialogs.FeedbackDialog;
import app.dialogs.FileInfoDialog;
import app.dialogs.MoveToTrashDialog;
import app.dialogs.PermissionDialog;
import app.filemanager.util.FileUtils;
import app.sort.StringBuilderFactory;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;


import com.applovin.mediation.nativeAds.MaxNativeAd;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.facebook.internal.u0;
import com.facebook.login.DeviceAuthDialog;
import com.filemanager.systemfile.R;
import com.google.android.material.textfield.r_2;
import com.inmobi.media.g8_2;
import com.inmobi.media.q2_2;
import com.inmobi.media.u9;
import com.dorratix.filemanager.base.activities.BaseStorageActivity;
import com.dorratix.filemanager.base.viewmodel.BaseStorageViewModel;
import com.dorratix.filemanager.dialog.FileExtractDialog;
import com.dorratix.filemanager.enums.CategoryEnum;
import com.dorratix.filemanager.ui.clean.CleanActivity;
import com.dorratix.filemanager.ui.clean.appunused.AppUnUsedActivity;
import com.dorratix.filemanager.ui.clean.selectfile.SelectFileCleanActivity;
import com.dorratix.filemanager.ui.clean.storagedetail.StorageDetailActivity;
import com.dorratix.filemanager.ui.home.favorite.FavoriteListFileFragment;
import com.dorratix.filemanager.ui.home.safefolder.SafeFolderListFileFragment;
import com.dorratix.filemanager.ui.home.safefolder.SetPatternFragment;
import com.dorratix.filemanager.ui.home.storage.explorer.StorageExplorerFragment;
import com.dorratix.filemanager.ui.home.storage.explorer.StorageExplorerViewModel;
import com.dorratix.filemanager.utils.AppUtils;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters;

import java.util.Map;

import media.ConfigValues;

import r8.s_2;
import r8.w_2;
import r8.y_2;

import ui.binding.FavoriteListFileBinding;
import ui.binding.FeedbackBinding;

/**
 * One instance per view and action; the pair of a and b is fixed at construction and decides all
 * behaviour of the click.
 */
public final class c_2 implements View.OnClickListener {
    // Selects which click action this listener performs.
    public final int a;
    /**
     * Target of the click; its runtime type must match the case chosen by a, since onClick casts
     * it without checking.
     */
    public final Object b;

    /**
     * Arguments come target first and case number second, the reverse of the field order.
     */
    public c_2(Object obj, int i) {
        this.a = i;
        this.b = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.a;
        // Starts true; only the password toggle and the connectivity check read or clear it, and
        // no other case uses it.
        boolean z = true;
        switch (i) {
            // Cases 0, 1, 2, 11, 12, 13 and 27 hand the target to a static handler on the target's
            // own class, and all but 27 pass the clicked view too.
            case 0:
                a_2.e((a_2) this.b, view);
                return;
            case 1:
                com.applovin.impl.a.a.b.a.c_2.a((com.applovin.impl.a.a.b.a.c_2) this.b, view);
                return;
            case 2:
                MaxNativeAdView.b((MaxNativeAd) this.b, view);
                return;
            case 3:
                u0 facebookDialog = (u0) this.b;
                int facebookDialogValue = u0.m;
                facebookDialog.cancel();
                return;
            case 4:
                DeviceAuthDialog deviceAuthDialog = (DeviceAuthDialog) this.b;
                int deviceAuthValue = DeviceAuthDialog.l;
                deviceAuthDialog.E();
                return;
            case 5:
                // Cases 5 and 7 share this target type and the same player guard, but reset
                // different track types.
                s_2 trackAdapter = (s_2) this.b;
                Player player = trackAdapter.g.h0;
                // Nothing happens and the dialog stays open unless h0 is non-null and command 29
                // is available.
                if (player != null && player.isCommandAvailable(29)) {
                    // Rebuilds the current parameters: removing every override for track type 1
                    // (audio in the library's track-type constants) and re-enabling that type
                    // returns its choice to automatic selection.
                    TrackSelectionParameters parameters = trackAdapter.g.h0.getTrackSelectionParameters();
                    Player player2 = trackAdapter.g.h0;
                    TrackSelectionParameters.Builder builder = parameters.buildUpon();
                    builder.clearOverridesOfType(1);
                    builder.setTrackTypeDisabled(1, false);
                    player2.setTrackSelectionParameters(builder.build());
                    r8.f0_2 controlView = trackAdapter.g;
                    // Stores the auto-selection label in slot 1 of array e held by the control
                    // view's f, then closes popup k.
                    controlView.f.e[1] = controlView.getResources().getString(R.string.exo_track_selection_auto);
                    trackAdapter.g.k.dismiss();
                    return;
                }
                return;
            case 6:
                y_2 settingsViewHolder = (y_2) this.b;
                r8.f0_2 controlView2 = settingsViewHolder.e;
                // The row position picks the action: 0 passes adapter g and 1 passes adapter i to
                // f together with view z, while any other position, including -1 for a holder that
                // is not bound, only dismisses k.
                int adapterPosition = settingsViewHolder.getAdapterPosition();
                if (adapterPosition == 0) {
                    w_2 firstAdapter = controlView2.g;
                    View view2 = controlView2.z;
                    controlView2.f(firstAdapter, view2);
                    return;
                } else if (adapterPosition == 1) {
                    s_2 secondAdapter = controlView2.i;
                    View view3 = controlView2.z;
                    controlView2.f(secondAdapter, view3);
                    return;
                } else {
                    controlView2.k.dismiss();
                    return;
                }
            case 7:
                s_2 trackAdapter2 = (s_2) this.b;
                Player player3 = trackAdapter2.g.h0;
                // Same guard as the earlier track branch: with no player, or when command 29 is not
                // available, the click does nothing.
                if (player3 != null && player3.isCommandAvailable(29)) {
                    TrackSelectionParameters parameters2 = trackAdapter2.g.h0.getTrackSelectionParameters();
                    Player player4 = trackAdapter2.g.h0;
                    TrackSelectionParameters.Builder builder2 = parameters2.buildUpon();
                    // Clears overrides for track type 3 (text) and sets the ignored text selection
                    // flags to -3, which has every bit set except the bit of value 2; unlike the
                    // audio branch, no label is updated before k is dismissed.
                    builder2.clearOverridesOfType(3);
                    builder2.setIgnoredTextSelectionFlags(-3);
                    player4.setTrackSelectionParameters(builder2.build());
                    trackAdapter2.g.k.dismiss();
                    return;
                }
                return;
            case 8:
                com.google.android.material.textfield.c_2 clearTextEndIconDelegate =
                        (com.google.android.material.textfield.c_2) this.b;
                EditText editText = clearTextEndIconDelegate.e;
                // With no attached EditText the click does nothing; a null Editable skips the
                // clearing but q is still called.
                if (editText != null) {
                    Editable text = editText.getText();
                    if (text != null) {
                        text.clear();
                    }
                    clearTextEndIconDelegate.q();
                    return;
                }
                return;
            case 9:
                ((com.google.android.material.textfield.h_2) this.b).u();
                return;
            case 10:
                r_2 passwordDelegate = (r_2) this.b;
                TextView textView = passwordDelegate.f;
                if (textView != null) {
                    // The cursor end is read before the swap so it can be put back afterwards;
                    // getSelectionEnd returns -1 when there is no selection, and the later check
                    // skips that case.
                    int selectionEnd = textView.getSelectionEnd();
                    TextView textView2 = passwordDelegate.f;
                    // z ends true only when the text is currently masked, so a masked field is
                    // unmasked and an unmasked one is masked.
                    if (!(textView2 != null && (textView2.getTransformationMethod() instanceof PasswordTransformationMethod))) {
                        z = false;
                    }
                    if (z) {
                        passwordDelegate.f.setTransformationMethod(null);
                    } else {
                        passwordDelegate.f.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    }
                    if (selectionEnd >= 0) {
                        passwordDelegate.f.setSelection(selectionEnd);
                    }
                    passwordDelegate.q();
                    return;
                }
                return;
            case 11:
                g8_2.a((g8_2) this.b, view);
                return;
            case 12:
                q2_2.a((q2_2) this.b, view);
                return;
            case 13:
                u9.a((u9) this.b, view);
                return;
            case 14:
                AddedToFavoriteDialog addedToFavoriteDialog = (AddedToFavoriteDialog) this.b;
                int addedToFavoriteValue = AddedToFavoriteDialog.DEFAULT_VALUE;
                addedToFavoriteDialog.dismiss();
                boolean isRunning = BaseStorageActivity.isRunning;
                Context context = addedToFavoriteDialog.getContext();
                CategoryEnum type = CategoryEnum.FAVORITE;
                // Opens BaseStorageActivity with the FAVORITE category under the extra key "type",
                // after the dialog has been dismissed.
                Intent intent = new Intent(context, BaseStorageActivity.class);
                intent.putExtra("type", type);
                context.startActivity(intent);
                return;
            case 15:
                BackUpDriveDialog backUpDriveDialog = (BackUpDriveDialog) this.b;
                int backUpDriveValue = BackUpDriveDialog.DEFAULT_VALUE;
                // The confirm callback runs before dismiss, so it executes while the dialog is
                // still open.
                backUpDriveDialog.onConfirm.invoke();
                backUpDriveDialog.dismiss();
                return;
            case 16:
                FeedbackDialog feedbackDialog = (FeedbackDialog) this.b;
                int feedbackRequestCode = FeedbackDialog.requestCode;
                Map map = AppUtils.dateCache;
                Context context2 = feedbackDialog.getContext();
                // Online only when the active network uses Wi-Fi, cellular or Ethernet.
                ConnectivityManager connectivityManager = (ConnectivityManager) context2.getSystemService("connectivity");
                NetworkCapabilities networkCapabilities;
                // A null manager, null capabilities or a network with none of the three transports
                // clears z, sending control to the no-connection branch below.
                if (connectivityManager == null
                        || (networkCapabilities = connectivityManager.getNetworkCapabilities(connectivityManager.getActiveNetwork()))
                        == null || !networkCapabilities.hasTransport(1) && !networkCapabilities.hasTransport(0)
                        && !networkCapabilities.hasTransport(3)) {
                    z = false;
                }
                if (z) {
                    feedbackDialog.dismiss();
                    Context context3 = feedbackDialog.getContext();
                    FeedbackBinding feedbackBinding = (FeedbackBinding) feedbackDialog.binding;
                    // The feedback text is trimmed and later percent-encoded into the body; for
                    // example "  hi there " becomes "hi%20there".
                    String feedback = kotlin.text.StringsKt.trim((CharSequence) feedbackBinding.edtContent.getText().toString()).toString();
                    Intent intent2 = new Intent("android.intent.action.VIEW");
                    // Builds a mailto URI whose query carries the app name plus " Feedback" as the
                    // subject, then the body and the recipient, and offers it through a chooser so
                    // the user picks the mail app.
                    StringBuilder builder3 = StringBuilderFactory.create("mailto:?SUBJECT=");
                    String string = context3.getString(R.string.app_name);
                    builder3.append(string + " Feedback&body=" + Uri.encode(feedback) + "&to=support@app.example");
                    intent2.setData(Uri.parse(builder3.toString()));
                    context3.startActivity(Intent.createChooser(intent2, "Send mail..."));
                    return;
                }
                Context context4 = feedbackDialog.getContext();
                // When offline the dialog stays open, and the no-internet string resource is
                // passed with 0 to ia.a_2.D.
                ia.a_2.D(context4, R.string.you_need_an_internet_connection, 0);
                return;
            case 17:
                FileExtractDialog fileExtractDialog = (FileExtractDialog) this.b;
                int fileExtractValue = FileExtractDialog.ZERO;
                boolean isRunning2 = BaseStorageActivity.isRunning;
                Context context5 = fileExtractDialog.getContext();
                // Opens the explorer category at the folder that contains the dialog's path,
                // passing true as the last argument; this branch does not dismiss the dialog.
                ConfigValues.openExplorer(context5, FileUtils.getParentPath(fileExtractDialog.path), CategoryEnum.EXPLORER, true);
                return;
            case 18:
                CreateFileDialog createFileDialog = (CreateFileDialog) this.b;
                int createFileValue = CreateFileDialog.DEFAULT_VALUE;
                createFileDialog.dismiss();
                return;
            case 19:
                FileInfoDialog fileInfoDialog = (FileInfoDialog) this.b;
                int fileInfoFlags = FileInfoDialog.requestCode;
                fileInfoDialog.dismiss();
                return;
            case 20:
                MoveToTrashDialog moveToTrashDialog = (MoveToTrashDialog) this.b;
                int moveToTrashRequestCode = MoveToTrashDialog.requestCode;
                // The move callback runs before dismiss, while the dialog is still open.
                moveToTrashDialog.onMove.invoke();
                moveToTrashDialog.dismiss();
                return;
            case 21:
                PermissionDialog permissionDialog = (PermissionDialog) this.b;
                int permissionRequestCode = PermissionDialog.requestCode;
                // As with the other confirm buttons, onOk runs first and the dialog closes after
                // it.
                permissionDialog.onOk.invoke();
                permissionDialog.dismiss();
                return;
            case 22:
                CleanActivity cleanActivity = (CleanActivity) this.b;
                int cleanMode = CleanActivity.DEFAULT_INDEX;
                // Goes through onBackPressed rather than finish, unlike the other clean screens
                // below, so any back handling the activity defines still runs.
                cleanActivity.onBackPressed();
                return;
            case 23:
                AppUnUsedActivity appUnUsedActivity = (AppUnUsedActivity) this.b;
                int appUnUsedMode = AppUnUsedActivity.DEFAULT_INDEX;
                appUnUsedActivity.finish();
                return;
            case 24:
                SelectFileCleanActivity selectFileCleanActivity = (SelectFileCleanActivity) this.b;
                int selectFileMode = SelectFileCleanActivity.DEFAULT_INDEX;
                selectFileCleanActivity.finish();
                return;
            case 25:
                StorageDetailActivity storageDetailActivity = (StorageDetailActivity) this.b;
                int storageDetailState = StorageDetailActivity.INITIAL_STATE;
                storageDetailActivity.finish();
                return;
            case 26:
                FavoriteListFileFragment favoriteListFileFragment = (FavoriteListFileFragment) this.b;
                int favoriteIndex = FavoriteListFileFragment.DEFAULT_INDEX;
                // Stores suggest_favorite as false, then passes the suggestion layout's root to
                // FileUtils.animateOut along with 300.
                favoriteListFileFragment.getSharePreference().putBoolean("suggest_favorite", false);
                FavoriteListFileBinding favoriteListBinding = (FavoriteListFileBinding) favoriteListFileFragment.getBinding();
                ConstraintLayout root = favoriteListBinding.layoutSuggest.getRoot();
                FileUtils.animateOut(300, root);
                return;
            case 27:
                SafeFolderListFileFragment.navigateBack((SafeFolderListFileFragment) this.b);
                return;
            case 28:
                SetPatternFragment setPatternFragment = (SetPatternFragment) this.b;
                setPatternFragment.onExit();
                return;
            // Handles every value of a not matched above, including negatives and anything above
            // 28.
            default:
                StorageExplorerFragment storageExplorerFragment = (StorageExplorerFragment) this.b;
                Intent intent3 = new Intent();
                BaseStorageViewModel baseStorageViewModel = storageExplorerFragment.viewModel;
                // Sends the explorer's current path under key_path with result code -1 (RESULT_OK)
                // to the calling activity, then finishes it; the cast requires viewModel to be a
                // StorageExplorerViewModel.
                intent3.putExtra("key_path", ((StorageExplorerViewModel) baseStorageViewModel).getPath());
                storageExplorerFragment.requireActivity().setResult(-1, intent3);
                storageExplorerFragment.requireActivity().finish();
                return;
        }
    }
}
