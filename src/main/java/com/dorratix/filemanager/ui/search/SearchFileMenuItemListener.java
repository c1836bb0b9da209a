/*
 * Handles taps on the search screen's popup menu items and runs the matching SearchFileActivity or
 * view model action. The code given at construction picks the menu set: code 0 covers the
 * no-selection menu with only select_all and sort_by, and any other code covers the full selection
 * menu, where most items act on the view model's selectedItems. Returning true marks a tap as
 * handled, while ids not listed return false and are left unhandled. Several items pass work to
 * the view model or to a dialog along with a callback object built around the activity, so their
 * outcome arrives later through that callback rather than in this method.
 */
package com.dorratix.filemanager.ui.search;

import android.app.Dialog;
import android.view.MenuItem;
import android.widget.PopupMenu;


import com.filemanager.systemfile.R;
import com.dorratix.filemanager.enums.CategoryEnum;
import com.dorratix.filemanager.model.MoveTo;
import com.dorratix.filemanager.ui.home.category.CategoryViewModel;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.dialogs.AddedToFavoriteDialog;
import app.dialogs.BackUpDriveDialog;
import app.dialogs.RenameDialog;
import app.filemanager.data.FavoriteRoom;
import app.filemanager.data.FileCategory;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import com.dorratix.filemanager.base.activities.BaseStorageActivity;

public final class SearchFileMenuItemListener implements PopupMenu.OnMenuItemClickListener {
    /**
     * 0 selects the short no-selection handler; every other value selects the full handler,
     * matching the codes SearchFileClickListener passes.
     */
    public final int action;
    public final SearchFileActivity activity;

    public SearchFileMenuItemListener(SearchFileActivity activity, int i) {
        this.action = i;
        this.activity = activity;
    }

    @Override // android.widget.PopupMenu.OnMenuItemClickListener
    public final boolean onMenuItemClick(MenuItem menuItem) {
        switch (this.action) {
            case 0:
                SearchFileActivity searchFileActivity = this.activity;
                int i = SearchFileActivity.MAX_RESULT_COUNT;
                Intrinsics.checkNotNullParameter(searchFileActivity, "this$0");
                int itemId = menuItem.getItemId();
                // Only select_all and sort_by are handled under code 0; any other id returns
                // false.
                if (itemId != R.id.select_all) {
                    if (itemId != R.id.sort_by) {
                        return false;
                    }
                    Dialog dialog = searchFileActivity.sortDialog;
                    // sortDialog must be set before any menu is shown; if it is still null, the
                    // Kotlin lateinit error is thrown under the name dialogSort.
                    if (dialog == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("dialogSort");
                        throw null;
                    }
                    dialog.show();
                } else {
                    // Selection mode is turned on before items are added, then the whole current
                    // result list is selected; resultFiles must hold a value or checkNotNull
                    // throws.
                    searchFileActivity.getViewModel().selectionEnabled.setValue(Boolean.TRUE);
                    CategoryViewModel viewModel = searchFileActivity.getViewModel();
                    Object value = searchFileActivity.getViewModel().resultFiles.getValue();
                    Intrinsics.checkNotNull(value);
                    viewModel.addSelection((List) value);
                }
                return true;
            default:
                SearchFileActivity searchFileActivity2 = this.activity;
                int i2 = SearchFileActivity.MAX_RESULT_COUNT;
                Intrinsics.checkNotNullParameter(searchFileActivity2, "this$0");
                switch (menuItem.getItemId()) {
                    case R.id.add_to_favorite: {
                        CategoryViewModel viewModel2 = searchFileActivity2.getViewModel();
                        ArrayList<FileCategory> arrayList = searchFileActivity2.getViewModel().selectedItems;
                        // Builds one FavoriteRoom per selected file from its path, in selection
                        // order; an empty selection sends an empty list to the view model.
                        ArrayList arrayList2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(arrayList, 10));
                        Iterator<FileCategory> it = arrayList.iterator();
                        while (it.hasNext()) {
                            String path = ((FileCategory) it.next()).file.getPath();
                            Intrinsics.checkNotNullExpressionValue(path, "it.file.path");
                            arrayList2.add(new FavoriteRoom(path));
                        }
                        viewModel2.insertListFavoriteToRoom(arrayList2, new MenuReloadFavoritesCallback2(searchFileActivity2));
                        // Selection mode ends right after the request is handed to the view model.
                        // The dialog appears only when favoriteCategory is false.
                        searchFileActivity2.getViewModel().selectionEnabled.setValue(Boolean.FALSE);
                        if (!searchFileActivity2.getViewModel().getFavoriteCategory()) {
                            new AddedToFavoriteDialog(searchFileActivity2).show();
                        }
                        break;
                    }
                    case R.id.back_up_to_google_drive: {
                        // The activity-bound backup callback reaches BackUpDriveDialog only
                        // wrapped in BackUpDialogAction, so the dialog decides when it is invoked.
                        MenuShareSelectedCallback7 onBackUp = new MenuShareSelectedCallback7(searchFileActivity2);
                        BackUpDialogAction dialogCallback = new BackUpDialogAction(onBackUp);
                        new BackUpDriveDialog(searchFileActivity2, dialogCallback).show();
                        break;
                    }
                    case R.id.copy_to:
                        // copy_to and move_to share moveToList; the boolean is false for copy and
                        // true for move, and each passes its own callback class.
                        searchFileActivity2.getViewModel().moveToList(searchFileActivity2, false, new MenuCopyToCallback6(searchFileActivity2));
                        break;
                    case R.id.file_info: {
                        // Precondition: selectedItems must be non-empty, since get(0) throws
                        // IndexOutOfBoundsException otherwise; with several selected, only the
                        // first is used. The same holds for open_with and rename.
                        File file = ((FileCategory) searchFileActivity2.getViewModel().selectedItems.get(0)).file;
                        searchFileActivity2.showFileInfo(file.getPath());
                        break;
                    }
                    case R.id.move_to:
                        searchFileActivity2.getViewModel().moveToList(searchFileActivity2, true, new MenuCopyToCallback5(searchFileActivity2));
                        break;
                    case R.id.move_to_safe_folder: {
                        ArrayList<FileCategory> arrayList3 = searchFileActivity2.getViewModel().selectedItems;
                        // Collects the selected files' paths as strings, in selection order, for
                        // the MoveTo request.
                        ArrayList arrayList4 = new ArrayList(CollectionsKt.collectionSizeOrDefault(arrayList3, 10));
                        Iterator<FileCategory> it2 = arrayList3.iterator();
                        while (it2.hasNext()) {
                            arrayList4.add(((FileCategory) it2.next()).file.getPath());
                        }
                        MoveTo moveTo = new MoveTo("", arrayList4, true, Boolean.TRUE, null, 16);
                        // The request is placed on the view model before launchCategory runs, so
                        // it is already set while the safe-folder screen is open.
                        searchFileActivity2.getViewModel().moveTo = moveTo;
                        searchFileActivity2.getViewModel().moveTo = moveTo;
                        // Opens the SAFE_FOLDER category through the activity's result launcher
                        // rather than a plain start.
                        BaseStorageActivity.launchCategory(searchFileActivity2, searchFileActivity2.getResultLauncher(), CategoryEnum.SAFE_FOLDER);
                        break;
                    }
                    case R.id.open_with: {
                        String path2 = ((FileCategory) searchFileActivity2.getViewModel().selectedItems.get(0)).file.getPath();
                        Intrinsics.checkNotNullExpressionValue(path2, "file.path");
                        searchFileActivity2.openWith(path2);
                        break;
                    }
                    case R.id.remove_from_favorites: {
                        CategoryViewModel viewModel3 = searchFileActivity2.getViewModel();
                        ArrayList<FileCategory> arrayList5 = searchFileActivity2.getViewModel().selectedItems;
                        // Same path-to-FavoriteRoom mapping as add_to_favorite, but the list goes
                        // to removeListFavoriteToRoom with its own callback.
                        ArrayList arrayList6 = new ArrayList(CollectionsKt.collectionSizeOrDefault(arrayList5, 10));
                        Iterator<FileCategory> it3 = arrayList5.iterator();
                        while (it3.hasNext()) {
                            String path3 = ((FileCategory) it3.next()).file.getPath();
                            Intrinsics.checkNotNullExpressionValue(path3, "it.file.path");
                            arrayList6.add(new FavoriteRoom(path3));
                        }
                        viewModel3.removeListFavoriteToRoom(arrayList6, new MenuReloadFavoritesCallback4(searchFileActivity2));
                        searchFileActivity2.getViewModel().selectionEnabled.setValue(Boolean.FALSE);
                        // As with adding, selection mode ends first and AddedToFavoriteDialog is
                        // shown only when favoriteCategory is false.
                        if (!searchFileActivity2.getViewModel().getFavoriteCategory()) {
                            new AddedToFavoriteDialog(searchFileActivity2).show();
                        }
                        break;
                    }
                    case R.id.rename: {
                        File file2 = ((FileCategory) searchFileActivity2.getViewModel().selectedItems.get(0)).file;
                        // The callback gets both the activity and the file being renamed, and
                        // RenameDialog holds it until the rename is done.
                        RenameFileCallback onRenamed = new RenameFileCallback(searchFileActivity2, file2);
                        new RenameDialog(searchFileActivity2, file2, onRenamed).show();
                        break;
                    }
                    case R.id.select_all: {
                        // Same select-all steps as the code-0 branch: selection mode on first,
                        // then every current result added.
                        searchFileActivity2.getViewModel().selectionEnabled.setValue(Boolean.TRUE);
                        CategoryViewModel viewModel4 = searchFileActivity2.getViewModel();
                        Object value2 = searchFileActivity2.getViewModel().resultFiles.getValue();
                        Intrinsics.checkNotNull(value2);
                        viewModel4.addSelection((List) value2);
                        break;
                    }
                    case R.id.sort_by: {
                        Dialog dialog2 = searchFileActivity2.sortDialog;
                        if (dialog2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("dialogSort");
                            throw null;
                        }
                        dialog2.show();
                        break;
                    }
                    case R.id.un_select_all:
                        // Unlike the click listener's default branch, this both turns selection
                        // mode off and empties the selected items.
                        searchFileActivity2.getViewModel().selectionEnabled.setValue(Boolean.FALSE);
                        searchFileActivity2.getViewModel().clearSelection();
                        break;
                    default:
                        // Ids this menu does not know are reported as unhandled.
                        return false;
                }
                return true;
        }
    }
}
