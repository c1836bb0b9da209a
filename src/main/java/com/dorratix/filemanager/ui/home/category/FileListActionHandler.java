/*
 * Serves three listener roles for the category screens: toolbar and menu clicks, activity results,
 * and swipe-to-refresh. The mode fixed at construction picks the behaviour. In onActivityResult,
 * mode 1 finishes a pending move or copy stored on the view model, and any other mode just reloads
 * the list. In onMenuItemClick, mode 0 handles the FileListFragment toolbar, and any other mode
 * treats the fragment as a CategoryFragment and opens search. onRefresh ignores mode, so the
 * fragment passed in must be of the type the chosen mode casts it to.
 */
package com.dorratix.filemanager.ui.home.category;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Environment;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import share.ShareUtils;
import com.filemanager.systemfile.R;
import com.dorratix.filemanager.App;
import com.dorratix.filemanager.base.fragment.BaseFragment;
import com.dorratix.filemanager.enums.CategoryEnum;
import com.dorratix.filemanager.model.MoveTo;
import com.dorratix.filemanager.ui.search.SearchFileActivity;

import app.filemanager.data.FavoriteRoom;
import app.filemanager.data.FileCategory;
import app.dialogs.MoveToTrashDialog;
import app.filemanager.util.FileUtils;
import app.util.Intrinsics;

import java.io.File;
import java.util.ArrayList;

public final class FileListActionHandler implements Toolbar.OnMenuItemClickListener, ActivityResultCallback<ActivityResult>, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Owning screen, cast per call to FileListFragment or CategoryFragment depending on mode and
     * callback; a mismatched type fails with ClassCastException.
     */
    private final BaseFragment fragment;
    /**
     * Selects the branch in onActivityResult (1 = finish move/copy) and onMenuItemClick (0 = list
     * toolbar); other values fall to each method's default branch.
     */
    private final int mode;

    public FileListActionHandler(BaseFragment baseFragment, int i2) {
        this.mode = i2;
        this.fragment = baseFragment;
    }

    /**
     * Mode 1 completes the operation described by the view model's moveTarget after the
     * destination picker returns; every other mode only refreshes the list.
     */
    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(ActivityResult obj) {
        int i2 = this.mode;
        BaseFragment baseFragment = this.fragment;
        switch (i2) {
            // moveTarget must already be on the view model when the picker returns; the
            // safe-folder item in SelectionMenuClickListener stores it just before launching.
            case 1:
                FileListFragment fileListFragment2 = (FileListFragment) baseFragment;
                ActivityResult activityResult = obj;
                Intrinsics.checkNotNullParameter(fileListFragment2, "this$0");
                String str = null;
                // Only the platform's OK result code (-1) continues; any other result leaves
                // moveTarget untouched and does nothing.
                if (activityResult.getResultCode() == -1) {
                    MoveTo moveTo = fileListFragment2.getViewModel().moveTarget;
                    if (moveTo == null) {
                        return;
                    }
                    String string = "";
                    // areEqual against TRUE treats a null isMoveToPrivate as a normal move. A
                    // private move goes straight to App.safeFolderPath and never reads a path from
                    // the returned intent.
                    if (Intrinsics.areEqual(moveTo.isMoveToPrivate, java.lang.Boolean.TRUE)) {
                        CategoryViewModel Y = fileListFragment2.getViewModel();
                        // parentFr is a late-set property; reaching here before it is assigned
                        // throws instead of passing null on.
                        Fragment fragment = fileListFragment2.parentFr;
                        if (fragment == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("parentFr");
                            throw null;
                        }
                        FragmentActivity requireActivity = fragment.requireActivity();
                        Intrinsics.checkNotNullExpressionValue(requireActivity, "parentFr.requireActivity()");
                        Y.copyAndMove(requireActivity, moveTo, App.safeFolderPath);
                        fileListFragment2.showMovingMessage(R.string.moving_s_files_to_safe_folder, string);
                    } else {
                        // For a normal move or copy, the destination folder comes back in the
                        // "key_path" extra; no data or no extra leaves str null.
                        Intent intent = activityResult.getData();
                        if (intent != null) {
                            str = intent.getStringExtra("key_path");
                        }
                        // The copy or move is started only when a destination path was returned.
                        if (str != null) {
                            CategoryViewModel Y2 = fileListFragment2.getViewModel();
                            Fragment fragment2 = fileListFragment2.parentFr;
                            if (fragment2 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("parentFr");
                                throw null;
                            }
                            FragmentActivity requireActivity2 = fragment2.requireActivity();
                            Intrinsics.checkNotNullExpressionValue(requireActivity2, "parentFr.requireActivity()");
                            Y2.copyAndMove(requireActivity2, moveTo, str);
                        }
                        // Builds the folder label for the message: the root of external storage
                        // shows the internal-storage string, any other path shows its last
                        // segment, e.g. "/storage/emulated/0/Download" gives "Download".
                        if (Intrinsics.areEqual(str, Environment.getExternalStorageDirectory().getPath())) {
                            string = fileListFragment2.getString(R.string.internal_storage);
                        } else {
                            Intrinsics.checkNotNull(str);
                            string = new File(str).getName();
                        }
                        Intrinsics.checkNotNullExpressionValue(string, "if (targetFolder == Envi\u2026                        }");
                        // A move takes the files away from their old paths, so each source path's
                        // favorite entry is removed; a copy leaves favorites as they are.
                        if (moveTo.isMove) {
                            CategoryViewModel Y3 = fileListFragment2.getViewModel();
                            Iterable list = moveTo.listPath;
                            // One FavoriteRoom per source path, in the same order as listPath.
                            ArrayList arrayList = new ArrayList(moveTo.listPath.size());
                            for (String path : (Iterable<String>) list) {
                                arrayList.add(new FavoriteRoom(path));
                            }
                            Y3.removeListFromFavorite(arrayList);
                            fileListFragment2.showMovingMessage(R.string.moving_file_to_s, string);
                        } else {
                            fileListFragment2.showMovingMessage(R.string.copying_file_to_s, string);
                        }
                    }
                    return;
                }
                return;
            // Any mode other than 1 treats the result only as a signal to reload the list,
            // whatever the result code.
            default:
                FileListFragment fileListFragment = (FileListFragment) baseFragment;
                Intrinsics.checkNotNullParameter(fileListFragment, "this$0");
                fileListFragment.reloadData();
                return;
        }
    }

    /**
     * Turns selection mode off before reloading, so the pulled-to-refresh list comes back with no
     * selection showing.
     */
    @Override // androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener
    public final void onRefresh() {
        FileListFragment fileListFragment = (FileListFragment) this.fragment;
        Intrinsics.checkNotNullParameter(fileListFragment, "this$0");
        fileListFragment.getViewModel().selectionEnabled.setValue(Boolean.FALSE);
        fileListFragment.reloadData();
    }

    /**
     * Always returns true, so each click counts as handled. Mode 0 dispatches the FileListFragment
     * toolbar items; any other mode opens search for the CategoryFragment's category.
     */
    @Override
    public final boolean onMenuItemClick(android.view.MenuItem menuItem) {
        int i2 = this.mode;
        BaseFragment baseFragment = this.fragment;
        switch (i2) {
            case 0:
                FileListFragment fileListFragment = (FileListFragment) baseFragment;
                Intrinsics.checkNotNullParameter(fileListFragment, "this$0");
                switch (menuItem.getItemId()) {
                    case R.id.back_up_to_google_drive:
                        fileListFragment.showDialogBackUp(new ToolbarBackUpAction(fileListFragment));
                        break;
                    // Builds a fresh popup anchored to the toolbar's more view on each tap and
                    // keeps it on the fragment as popupMenu.
                    case R.id.more:
                        CategoryFragment categoryFragment = fileListFragment.parentFr;
                        if (categoryFragment == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("parentFr");
                            throw null;
                        }
                        View viewFindViewById = categoryFragment.getToolbar().findViewById(R.id.more);
                        Intrinsics.checkNotNullExpressionValue(viewFindViewById, "parentFr.toolbar.findViewById(R.id.more)");
                        Context contextRequireContext = fileListFragment.requireContext();
                        PopupMenu popupMenu = new PopupMenu(contextRequireContext, viewFindViewById, R.style.MyPopupMenu);
                        fileListFragment.popupMenu = popupMenu;
                        popupMenu.setGravity(8388613);
                        // The menu resource follows the selection state: all selected gives the
                        // un-select-all menu, two or more the multiple-file menu, zero the no-file
                        // menu, and exactly one the select-all menu. For example, 3 of 5 selected
                        // gives the multiple-file menu. Outside selection mode the plain category
                        // menu is used.
                        if (Intrinsics.areEqual(fileListFragment.getViewModel().selectionEnabled.getValue(), Boolean.TRUE)) {
                            if (fileListFragment.getViewModel().isAllSelected()) {
                                popupMenu.inflate(R.menu.more_category_un_select_all);
                            } else if (fileListFragment.getViewModel().selectedItems.size() > 1) {
                                popupMenu.inflate(R.menu.more_category_select_mutiple_file);
                            } else if (fileListFragment.getViewModel().selectedItems.size() == 0) {
                                popupMenu.inflate(R.menu.more_category_select_no_file);
                            } else {
                                popupMenu.inflate(R.menu.more_category_select_all);
                            }
                        } else {
                            popupMenu.inflate(R.menu.more_category);
                        }
                        PopupMenu popupMenu2 = fileListFragment.popupMenu;
                        if (popupMenu2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("popupMenu");
                            throw null;
                        }
                        // Not every menu variant holds the favorite items, hence the null checks.
                        // Inside the favorites category only "remove" shows; elsewhere only "add"
                        // shows.
                        MenuItem itemFindItem = popupMenu2.getMenu().findItem(R.id.add_to_favorite);
                        PopupMenu popupMenu3 = fileListFragment.popupMenu;
                        if (popupMenu3 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("popupMenu");
                            throw null;
                        }
                        MenuItem itemFindItem2 = popupMenu3.getMenu().findItem(R.id.remove_from_favorites);
                        if (itemFindItem != null) {
                            itemFindItem.setVisible(!fileListFragment.getViewModel().getFavoriteCategory());
                        }
                        if (itemFindItem2 != null) {
                            itemFindItem2.setVisible(fileListFragment.getViewModel().getFavoriteCategory());
                        }
                        // Icons are forced on only on API 29 and later.
                        if (Build.VERSION.SDK_INT >= 29) {
                            popupMenu.setForceShowIcon(true);
                        }
                        popupMenu.show();
                        // Item clicks in the popup are handled by SelectionMenuClickListener,
                        // which works on this same fragment's view model.
                        popupMenu.setOnMenuItemClickListener(new SelectionMenuClickListener(fileListFragment));
                        break;
                    // Search is started through the reload launcher and passes the current
                    // category, so the search screen is scoped to it.
                    case R.id.search:
                        Fragment fragment = fileListFragment.parentFr;
                        if (fragment == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("parentFr");
                            throw null;
                        }
                        Context contextRequireContext2 = fragment.requireContext();
                        Intent intent = new Intent(contextRequireContext2, (Class<?>) SearchFileActivity.class);
                        intent.putExtra("key_category_enum", fileListFragment.getViewModel().category);
                        fileListFragment.getReloadResultLauncher().launch(intent);
                        break;
                    case R.id.share:
                        Context context = fileListFragment.requireContext();
                        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                        // Shares the File of every selected entry, in selection order; an empty
                        // selection passes an empty list.
                        ArrayList fileList = fileListFragment.getViewModel().selectedItems;
                        ArrayList arrayList = new ArrayList(fileList.size());
                        for (FileCategory fileCategory : (ArrayList<FileCategory>) fileList) {
                            arrayList.add(fileCategory.file);
                        }
                        ShareUtils.shareFiles(context, "", arrayList);
                        break;
                    case R.id.trash:
                        // The dialog receives only the count for its text; confirmation is handled
                        // by MoveSelectionToTrash on this fragment.
                        int size = fileListFragment.getViewModel().selectedItems.size();
                        Context contextRequireContext3 = fileListFragment.requireContext();
                        Intrinsics.checkNotNullExpressionValue(contextRequireContext3, "requireContext()");
                        new MoveToTrashDialog(size, contextRequireContext3, new MoveSelectionToTrash(fileListFragment)).show();
                        break;
                    case R.id.view_type:
                        // Toggles between view type 1 and 2
                        int i4 = fileListFragment.getViewModel().getScreenPreference(fileListFragment.getScreenName()) == 2 ? 1 : 2;
                        // The new value is saved first, then read back and pushed into moveResult
                        // so observers pick up the new layout. The item's icon is then updated
                        // from that same stored value.
                        fileListFragment.getViewModel().saveScreenPreference(i4, fileListFragment.getScreenName());
                        fileListFragment.getViewModel().moveResult.setValue(fileListFragment.getViewModel().getScreenPreference(fileListFragment.getScreenName()));
                        Context contextRequireContext4 = fileListFragment.requireContext();
                        Intrinsics.checkNotNullExpressionValue(contextRequireContext4, "requireContext()");
                        FileUtils.setViewModeIcon(menuItem, contextRequireContext4, fileListFragment.getViewModel().getScreenPreference(fileListFragment.getScreenName()));
                        break;
                    default:
                        break;
                }
                return true;
            // Any mode other than 0 ignores which item was tapped and opens search for the
            // category with startActivity, so no result comes back.
            default:
                CategoryFragment categoryFragment2 = (CategoryFragment) baseFragment;
                Intrinsics.checkNotNullParameter(categoryFragment2, "this$0");
                Context contextRequireContext5 = categoryFragment2.requireContext();
                Intent intent2 = new Intent(contextRequireContext5, (Class<?>) SearchFileActivity.class);
                intent2.putExtra("key_category_enum", categoryFragment2.getViewModel().category);
                categoryFragment2.startActivity(intent2);
                return true;
        }
    }
}
