/*
 * Handles taps on explorer rows, with the kind chosen in onBindViewHolder selecting the action.
 * Kinds 0, 1 and 2 (grid file, folder and list row) pass the item and its bound position to the
 * adapter's listener. Any other kind, used for the list row's more button, builds a popup menu
 * anchored to the tapped view. That menu's resource depends on safe-folder mode and on whether the
 * item is a folder, and its entry clicks go to a CategoryMenuItemClickListener given the same
 * item, position and path.
 */
package app.explorer;

import android.os.Build;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import app.filemanager.data.FileCategory;

import app.util.Checks;

import category.CategoryMenuItemClickListener;

import com.filemanager.systemfile.R;

import listener.FileListListener;

public final class ItemClickListener implements View.OnClickListener {

    public final int kind;

    public final StorageExplorerAdapter fragment;
    public final FileCategory item;
    /**
     * Position captured when the row was bound; this stored value, not the holder's current
     * position, is what gets passed on.
     */
    public final int position;
    public ItemClickListener(StorageExplorerAdapter fragment , FileCategory fileCategory , int position , int kind){
        this.kind = kind;
        this.fragment = fragment;
        this.item = fileCategory;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        switch (kind){
            case 0: {
                Checks.checkNotNullParameter(fragment , "this$0");
                FileListListener listener = fragment.listener;
                Checks.checkNotNullExpressionValue(item , "item");
                listener.onItemClick(item , position);
                break;
            }
            case 1: {
                int i = FolderViewHolder.DEFAULT_FLAG;
                Checks.checkNotNullParameter(fragment , "this$0");
                Checks.checkNotNullParameter(item , "$item");
                fragment.listener.onItemClick(item , position);
                break;
            }
            case 2: {
                int i = FileViewHolder.DEFAULT_FLAG;
                Checks.checkNotNullParameter(fragment , "this$0");
                Checks.checkNotNullParameter(item , "$item");
                fragment.listener.onItemClick(item , position);
                break;
            }
            default: {
                int i = FileViewHolder.DEFAULT_FLAG;
                Checks.checkNotNullParameter(fragment , "this$0");
                FileCategory item1 = item;
                Checks.checkNotNullParameter(item1 , "$item");
                Checks.checkNotNullExpressionValue(view , "it");
                String path = item1.file.getPath();
                Checks.checkNotNullExpressionValue(path , "item.file.path");
                PopupMenu menu = new PopupMenu(view.getContext() , view , R.style.MyPopupMenu);
                // Kept on the adapter, where the file branch below reads it back to look up the
                // favourite entries.
                fragment.popupMenu = menu;
                // Gravity.END
                menu.setGravity(8388613);
                // Folders get the folder menu. Files get the file menu, which has favourite
                // toggles.
                // A safe-folder row gets the safe folder's own actions (move out, not copy or hide).
                if (fragment.safeFolderMode) {
                    menu.inflate(R.menu.more_item_safe_folder);
                } else
                if (item1.file.isDirectory()) {
                    menu.inflate(R.menu.more_folder_storage_explorer);
                } else {
                    menu.inflate(R.menu.more_file_storage_explorer);
                    PopupMenu popupMenu = fragment.popupMenu;
                    if (popupMenu == null) {
                        Checks.throwUninitialized("popupMenu");
                        throw null;
                    }
                    MenuItem addItem = popupMenu.getMenu().findItem(R.id.add_to_favorite);
                    PopupMenu popupMenu1 = fragment.popupMenu;
                    if (popupMenu1 == null) {
                        Checks.throwUninitialized("popupMenu");
                        throw null;
                    }
                    MenuItem removeItem = popupMenu1.getMenu().findItem(R.id.remove_from_favorites);
                    // isSelected holds the favourite flag set from the adapter's favorites during
                    // binding, so a starred file shows only the remove entry and an unstarred one
                    // only add; findItem can return null when the inflated menu lacks the ID,
                    // hence the checks.
                    if (addItem != null) {
                        addItem.setVisible(!item1.isSelected);
                    }
                    if (removeItem != null) {
                        removeItem.setVisible(item1.isSelected);
                    }
                }
                // Icons are forced on only on API 29 and later.
                if (Build.VERSION.SDK_INT >= 29) {
                    menu.setForceShowIcon(true);
                }
                menu.show();
                // Set just after show; both run in this same UI-thread call, so no entry can be
                // picked before the listener is in place.
                menu.setOnMenuItemClickListener(new CategoryMenuItemClickListener(fragment, position, item1, path, 2));
                break;
            }
        }
    }
}
