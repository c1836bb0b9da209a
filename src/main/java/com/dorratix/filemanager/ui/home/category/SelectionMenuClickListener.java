/*
 * Handles the items of the "more" popup that FileListActionHandler builds for a FileListFragment.
 * Each item reads the view model's selectedItems or tab state and hands the work to a view-model
 * call, a dialog, or an activity launch. Callback objects built on the fragment report the outcome
 * back. Single-file items read only the first selected entry, so they need at least one selection;
 * an empty list throws IndexOutOfBoundsException. Every branch returns true.
 */
package com.dorratix.filemanager.ui.home.category;

import android.content.Context;
import android.view.MenuItem;
import android.widget.PopupMenu;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import collections.CollectionUtils;

import com.filemanager.systemfile.R;
import com.dorratix.filemanager.base.activities.BaseStorageActivity;
import com.dorratix.filemanager.enums.CategoryEnum;
import com.dorratix.filemanager.model.MoveTo;

import app.filemanager.data.CategoryGroup;
import app.filemanager.data.FavoriteRoom;
import app.filemanager.data.FileCategory;
import app.dialogs.AddedToFavoriteDialog;
import app.dialogs.CreateFileDialog;
import app.dialogs.RenameDialog;
import app.util.Intrinsics;
import file.util.FileUtils;
import sort.SortDialog;
import storagefilter.FilterByStorageDialog;

import java.io.File;
import java.util.ArrayList;

public final class SelectionMenuClickListener implements PopupMenu.OnMenuItemClickListener {
    /**
     * Screen whose view model holds the selection and whose launchers and dialogs each item uses.
     */
    private final FileListFragment fragment;

    public SelectionMenuClickListener(FileListFragment fileListFragment) {
        this.fragment = fileListFragment;
    }

    @Override // android.widget.PopupMenu.OnMenuItemClickListener
    public final boolean onMenuItemClick(MenuItem menuItem) {
        final FileListFragment fileListFragment = this.fragment;
        int i2 = FileListFragment.DEFAULT_INT;
        Intrinsics.checkNotNullParameter(fileListFragment, "this$0");
        switch (menuItem.getItemId()) {
            // Stores one favorite per selected path, with RefreshFavoritesCallback passed along.
            // Selection mode is switched off at once without waiting for the callback, and the
            // confirmation dialog appears only outside the favorites category.
            case R.id.add_to_favorite:
                CategoryViewModel Y = fileListFragment.getViewModel();
                ArrayList list = fileListFragment.getViewModel().selectedItems;
                ArrayList arrayList = new ArrayList(CollectionUtils.collectionSizeOrDefault(list, 10));
                for (FileCategory fileCategory : (ArrayList<FileCategory>) list) {
                    String path = fileCategory.file.getPath();
                    Intrinsics.checkNotNullExpressionValue(path, "it.file.path");
                    arrayList.add(new FavoriteRoom(path));
                }
                Y.insertListFavoriteToRoom(arrayList, new RefreshFavoritesCallback(fileListFragment));
                fileListFragment.getViewModel().selectionEnabled.setValue(Boolean.FALSE);
                if (!fileListFragment.getViewModel().getFavoriteCategory()) {
                    Context contextRequireContext = fileListFragment.requireContext();
                    Intrinsics.checkNotNullExpressionValue(contextRequireContext, "requireContext()");
                    new AddedToFavoriteDialog(contextRequireContext).show();
                }
                return true;
            case R.id.back_up_to_google_drive:
                fileListFragment.showDialogBackUp(new BackUpSelectionCallback(fileListFragment));
                return true;
            // false asks moveToList for a copy; CopyToCallback handles what comes back.
            case R.id.copy_to:
                CategoryViewModel Y2 = fileListFragment.getViewModel();
                Context contextRequireContext2 = fileListFragment.requireContext();
                Intrinsics.checkNotNullExpressionValue(contextRequireContext2, "requireContext()");
                Y2.moveToList(contextRequireContext2, false, new CopyToCallback(fileListFragment));
                return true;
            // Shows details for the first selected file only.
            case R.id.file_info:
                Context contextRequireContext3 = fileListFragment.requireContext();
                Intrinsics.checkNotNullExpressionValue(contextRequireContext3, "requireContext()");
                File file = ((FileCategory) fileListFragment.getViewModel().selectedItems.get(0)).file;
                new CreateFileDialog(contextRequireContext3, file).show();
                return true;
            case R.id.filter_by_storage:
                ((FilterByStorageDialog) fileListFragment.getFilterDialog()).show();
                return true;
            // true asks moveToList for a move, with MoveToCallback instead of the copy callback.
            case R.id.move_to:
                CategoryViewModel Y3 = fileListFragment.getViewModel();
                Context contextRequireContext4 = fileListFragment.requireContext();
                Intrinsics.checkNotNullExpressionValue(contextRequireContext4, "requireContext()");
                Y3.moveToList(contextRequireContext4, true, new MoveToCallback(fileListFragment));
                return true;
            // The selected paths go into a MoveTo flagged as private and stored as moveTarget
            // before the safe-folder category is launched. For private moves,
            // FileListActionHandler's result path reads this stored target rather than the
            // returned intent and copies to App.safeFolderPath.
            case R.id.move_to_safe_folder:
                ArrayList fileList = fileListFragment.getViewModel().selectedItems;
                ArrayList arrayList2 = new ArrayList(CollectionUtils.collectionSizeOrDefault(fileList, 10));
                for (FileCategory fileCategory2 : (ArrayList<FileCategory>) fileList) {
                    arrayList2.add(fileCategory2.file.getPath());
                }
                Boolean isMoveToPrivate = java.lang.Boolean.TRUE;
                MoveTo moveTo = new MoveTo("", arrayList2, true, isMoveToPrivate, null, 16);
                fileListFragment.getViewModel().moveTarget = moveTo;
                fileListFragment.getViewModel().moveTarget = moveTo;
                boolean z = BaseStorageActivity.isRunning;
                Context contextRequireContext5 = fileListFragment.requireContext();
                Intrinsics.checkNotNullExpressionValue(contextRequireContext5, "requireContext()");
                BaseStorageActivity.launchCategory(contextRequireContext5, fileListFragment.getMoveResultLauncher(), CategoryEnum.SAFE_FOLDER);
                return true;
            // Opens a chooser for the first selected file's path.
            case R.id.open_with:
                String path2 = ((FileCategory) fileListFragment.getViewModel().selectedItems.get(0)).file.getPath();
                Intrinsics.checkNotNullExpressionValue(path2, "file.path");
                Context contextRequireContext6 = fileListFragment.requireContext();
                Intrinsics.checkNotNullExpressionValue(contextRequireContext6, "requireContext()");
                FileUtils.INSTANCE.openWithChooser(contextRequireContext6, path2);
                return true;
            // Mirrors add_to_favorite: one entry per selected path is removed, with
            // RefreshFavoritesAction as callback, then selection mode is switched off straight
            // away.
            case R.id.remove_from_favorites:
                CategoryViewModel Y4 = fileListFragment.getViewModel();
                ArrayList list2 = fileListFragment.getViewModel().selectedItems;
                ArrayList arrayList3 = new ArrayList(CollectionUtils.collectionSizeOrDefault(list2, 10));
                for (FileCategory fileCategory3 : (ArrayList<FileCategory>) list2) {
                    String path3 = fileCategory3.file.getPath();
                    Intrinsics.checkNotNullExpressionValue(path3, "it.file.path");
                    arrayList3.add(new FavoriteRoom(path3));
                }
                Y4.removeListFavoriteToRoom(arrayList3, new RefreshFavoritesAction(fileListFragment));
                fileListFragment.getViewModel().selectionEnabled.setValue(Boolean.FALSE);
                if (!fileListFragment.getViewModel().getFavoriteCategory()) {
                    Context contextRequireContext7 = fileListFragment.requireContext();
                    Intrinsics.checkNotNullExpressionValue(contextRequireContext7, "requireContext()");
                    new AddedToFavoriteDialog(contextRequireContext7).show();
                }
                return true;
            // The dialog is hosted by the parent fragment's activity; RenameDoneCallback receives
            // the original File to act on once renaming finishes.
            case R.id.rename:
                File file2 = ((FileCategory) fileListFragment.getViewModel().selectedItems.get(0)).file;
                Fragment fragment = fileListFragment.parentFr;
                if (fragment == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("parentFr");
                    throw null;
                }
                FragmentActivity fragmentActivity = fragment.requireActivity();
                Intrinsics.checkNotNullExpressionValue(fragmentActivity, "parentFr.requireActivity()");
                RenameDoneCallback fileListFragment$initMenuSelect$1$1$dialog$1 = new RenameDoneCallback(fileListFragment, file2);
                new RenameDialog(fragmentActivity, file2, fileListFragment$initMenuSelect$1$1$dialog$1).show();
                return true;
            case R.id.select_all:
                // Select all uses the group of the tab on screen (sortOrder), so binGroups must not be
                // empty. When that group has no files, selection mode stays unchanged.
                if (!((CategoryGroup) fileListFragment.getViewModel().getBinGroups().get(fileListFragment.getViewModel().getSortOrder())).fileList.isEmpty()) {
                    fileListFragment.getViewModel().selectionEnabled.setValue(Boolean.TRUE);
                    // Adds the whole file list of the group at index sortOrder to the selection
                    // after enabling selection mode.
                    fileListFragment.getViewModel().addSelection(((CategoryGroup) fileListFragment.getViewModel().getBinGroups().get(fileListFragment.getViewModel().getSortOrder())).fileList);
                }
                return true;
            case R.id.sort_by:
                ((SortDialog) fileListFragment.getDialogSort()).show();
                return true;
            // Delegates entirely to the view model; selection mode itself is not switched off
            // here.
            case R.id.un_select_all:
                fileListFragment.getViewModel().clearSelection();
                return true;
            // Unknown items are still reported as handled, so the popup click is consumed.
            default:
                return true;
        }
    }
}
