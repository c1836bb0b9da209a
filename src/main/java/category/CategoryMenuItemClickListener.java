/*
 * Handles a tap on a file's popup menu for four kinds of list, chosen by kind: 0 for the category
 * FileListAdapter, 1 and 2 for a StorageExplorerAdapter, and any other value for the search
 * FileListAdapter. Each branch casts adapter to its own type and maps the tapped menu id to one
 * call on that adapter's FileListListener, passing either a file path or the FileCategory item.
 * Kinds 0, 1 and the search kind first log a Firebase Analytics event named after the menu item;
 * kind 2 logs nothing. For some ids, kinds 1 and 2 also change the adapter's data and notify it
 * before calling the listener.
 */
package category;


import android.content.Context;
import android.view.MenuItem;
import android.widget.PopupMenu;

import adapter.BaseListAdapter;
import app.explorer.StorageExplorerAdapter;
import app.filemanager.data.FileCategory;
import com.filemanager.systemfile.R;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.dorratix.filemanager.App;
import listener.FileListListener;

import java.util.ArrayList;
import java.util.List;

public final class CategoryMenuItemClickListener implements PopupMenu.OnMenuItemClickListener {
    /**
     * Takes the adapter first, while the constructor further down takes the item first. Both fill
     * the same five fields, so either works as long as kind matches the adapter's real type;
     * otherwise the cast in onMenuItemClick throws ClassCastException.
     */
    public CategoryMenuItemClickListener(BaseListAdapter baseListAdapter, int i, FileCategory fileCategory, String str, int i2) {
        this.kind = i2;
        this.adapter = baseListAdapter;
        this.position = i;
        this.item = fileCategory;
        this.path = str;
    }

    @Override // android.widget.PopupMenu.OnMenuItemClickListener
    public final boolean onMenuItemClick(MenuItem menuItem) {
        // Stays false, so in kinds 0 and 1 an unknown menu id returns false, which tells PopupMenu
        // the tap was not consumed.
        boolean handled = false;
        switch (this.kind) {
            case 0: {
                FileCategory item = this.item;
                FileListAdapter fileListAdapter = (FileListAdapter) this.adapter;
                String path = this.path;
                ia.a_2.g(item, "$item");
                ia.a_2.g(fileListAdapter, "this$0");
                ia.a_2.g(path, "$path");
                // App.instance supplies the Context for both the resource lookup and
                // FirebaseAnalytics, so this branch depends on it being set.
                Context context = App.instance;
                ia.a_2.d(context);
                // The event name uses the resource entry name of the menu id: the item whose id is
                // R.id.copy_to gives copy_to, so the event logged is click_category_copy_to. An id
                // with no resource entry makes getResourceEntryName throw before anything is
                // logged or handled.
                String resourceEntryName = context.getResources().getResourceEntryName(menuItem.getItemId());
                App app = App.instance;
                ia.a_2.d(app);
                String eventName = "click_category_" + resourceEntryName;
                ia.a_2.g(eventName, "eventName");
                // Logging happens before the switch, so taps on ids this branch does not handle
                // are still recorded.
                FirebaseAnalytics.getInstance(app).logEvent(eventName, null);
                // Kind 0 passes the path given to the constructor for every action that takes a
                // path.
                switch (menuItem.getItemId()) {
                    // Here add_to_favorite only calls the listener, whereas kind 2 also sets
                    // isSelected and refreshes the row.
                    case R.id.add_to_favorite:
                        fileListAdapter.listener.addToFavorite(path);
                        break;
                    case R.id.back_up_to_google_drive:
                        fileListAdapter.listener.backUpToGoogleDrive(path);
                        break;
                    case R.id.copy_to:
                        fileListAdapter.listener.copyTo(path);
                        break;
                    case R.id.file_info:
                        fileListAdapter.listener.showFileInfo(path);
                        break;
                    case R.id.move_to:
                        fileListAdapter.listener.moveTo(path);
                        break;
                    case R.id.move_to_safe_folder:
                        fileListAdapter.listener.moveToSafeFolder(path);
                        break;
                    case R.id.move_to_trash:
                        // Trash, and select below, receive the FileCategory itself rather than a
                        // path.
                        fileListAdapter.listener.moveToTrash(item);
                        break;
                    case R.id.open_with:
                        fileListAdapter.listener.openWith(path);
                        break;
                    case R.id.remove_from_favorites:
                        fileListAdapter.listener.removeFromFavorites(path);
                        break;
                    case R.id.rename:
                        fileListAdapter.listener.rename(path);
                        break;
                    case R.id.select:
                        // isNew is set on the held item before onSelect, so the listener receives
                        // it already marked.
                        item.isNew = true;
                        fileListAdapter.listener.onSelect(item);
                        break;
                    case R.id.share:
                        fileListAdapter.listener.share(path);
                        break;
                    default:
                        return handled;
                }
                // Reached only for a handled id; the default above returns false instead.
                return true;
            }
            case 1: {
                // Kind 1 mostly passes item.file.getPath() rather than the constructor's path;
                // rename is the only path-based action here that uses path.
                StorageExplorerAdapter favoriteAdapter = (StorageExplorerAdapter) this.adapter;
                int position = this.position;
                FileCategory item = this.item;
                String path = this.path;
                ia.a_2.g(favoriteAdapter, "this$0");
                ia.a_2.g(item, "$item");
                ia.a_2.g(path, "$path");
                Context context = App.instance;
                ia.a_2.d(context);
                String resourceEntryName = context.getResources().getResourceEntryName(menuItem.getItemId());
                App app = App.instance;
                ia.a_2.d(app);
                // Same naming rule as kind 0, with the favorite prefix, for example
                // click_favorite_share.
                String eventName = "click_favorite_" + resourceEntryName;
                ia.a_2.g(eventName, "eventName");
                FirebaseAnalytics.getInstance(app).logEvent(eventName, null);
                switch (menuItem.getItemId()) {
                    case R.id.back_up_to_google_drive: {
                        FileListListener listener = favoriteAdapter.listener;
                        // Each path-based action reads the item's file path at tap time.
                        String filePath = item.file.getPath();
                        ia.a_2.f(filePath, "item.file.path");
                        listener.backUpToGoogleDrive(filePath);
                        break;
                    }
                    case R.id.copy_to: {
                        FileListListener listener = favoriteAdapter.listener;
                        String filePath = item.file.getPath();
                        ia.a_2.f(filePath, "item.file.path");
                        listener.copyTo(filePath);
                        break;
                    }
                    // Delete, moving out of the safe folder, and trash act on the item object, not
                    // on a path.
                    case R.id.delete_permanently:
                        favoriteAdapter.listener.deletePermanently(item);
                        break;
                    case R.id.file_info: {
                        FileListListener listener = favoriteAdapter.listener;
                        String filePath = item.file.getPath();
                        ia.a_2.f(filePath, "item.file.path");
                        listener.showFileInfo(filePath);
                        break;
                    }
                    case R.id.move_out_of_safe_folder:
                        favoriteAdapter.listener.moveOutOfSafeFolder(item);
                        break;
                    case R.id.move_to: {
                        FileListListener listener = favoriteAdapter.listener;
                        String filePath = item.file.getPath();
                        ia.a_2.f(filePath, "item.file.path");
                        listener.moveTo(filePath);
                        break;
                    }
                    case R.id.move_to_safe_folder: {
                        FileListListener listener = favoriteAdapter.listener;
                        String filePath = item.file.getPath();
                        ia.a_2.f(filePath, "item.file.path");
                        listener.moveToSafeFolder(filePath);
                        break;
                    }
                    case R.id.move_to_trash:
                        favoriteAdapter.listener.moveToTrash(item);
                        break;
                    case R.id.open_with: {
                        FileListListener listener = favoriteAdapter.listener;
                        String filePath = item.file.getPath();
                        ia.a_2.f(filePath, "item.file.path");
                        listener.openWith(filePath);
                        break;
                    }
                    case R.id.remove_from_favorites: {
                        // The item is removed from a copy of the current list and the copy is
                        // submitted, so the row leaves the list before the listener removes the
                        // favorite. Removal matches by equals; if the item is no longer present,
                        // the copy is submitted unchanged.
                        List currentList = favoriteAdapter.getCurrentList();
                        ia.a_2.f(currentList, "currentList");
                        ArrayList list = new ArrayList(currentList);
                        list.remove(item);
                        favoriteAdapter.submitList(list);
                        FileListListener listener = favoriteAdapter.listener;
                        String filePath = item.file.getPath();
                        ia.a_2.f(filePath, "item.file.path");
                        listener.removeFromFavorites(filePath);
                        break;
                    }
                    case R.id.rename:
                        // In every kind, rename uses the constructor's path rather than the item's
                        // file path.
                        favoriteAdapter.listener.rename(path);
                        break;
                    case R.id.select:
                        ((FileCategory) favoriteAdapter.getItem(position)).isNew = true;
                        favoriteAdapter.notifyItemChanged(position, "checked");
                        // onSelect receives this.item even though the flag was set on the
                        // adapter's item at position.
                        favoriteAdapter.listener.onSelect(item);
                        break;
                    case R.id.share: {
                        FileListListener listener = favoriteAdapter.listener;
                        String filePath = item.file.getPath();
                        ia.a_2.f(filePath, "item.file.path");
                        listener.share(filePath);
                        break;
                    }
                    default:
                        // As in kind 0, an unhandled id returns false.
                        return handled;
                }
                return true;
            }
            // Kind 2 logs no analytics event and returns true for every id, handled or not.
            case 2: {
                StorageExplorerAdapter storageExplorerAdapter = (StorageExplorerAdapter) this.adapter;
                int position = this.position;
                FileCategory item = this.item;
                String path = this.path;
                ia.a_2.g(storageExplorerAdapter, "this$0");
                ia.a_2.g(item, "$item");
                ia.a_2.g(path, "$path");
                switch (menuItem.getItemId()) {
                    case R.id.add_to_favorite:
                        // In this branch isSelected carries the favorite state: it is set true on
                        // add and false on removal. The row is notified with the payload favorite
                        // before the listener is called, so the row change is requested first.
                        item.isSelected = true;
                        storageExplorerAdapter.notifyItemChanged(position, "favorite");
                        storageExplorerAdapter.listener.addToFavorite(path);
                        break;
                    case R.id.back_up_to_google_drive:
                        storageExplorerAdapter.listener.backUpToGoogleDrive(path);
                        break;
                    case R.id.copy_to:
                        storageExplorerAdapter.listener.copyTo(path);
                        break;
                    case R.id.delete_permanently:
                        storageExplorerAdapter.listener.deletePermanently(item);
                        break;
                    case R.id.move_out_of_safe_folder:
                        storageExplorerAdapter.listener.moveOutOfSafeFolder(item);
                        break;
                    case R.id.file_info:
                        storageExplorerAdapter.listener.showFileInfo(path);
                        break;
                    // move_to is the only action in kind 2 that uses item.file.getPath(); the
                    // other path-based actions use the constructor's path.
                    case R.id.move_to: {
                        FileListListener listener = storageExplorerAdapter.listener;
                        String filePath = item.file.getPath();
                        ia.a_2.f(filePath, "item.file.path");
                        listener.moveTo(filePath);
                        break;
                    }
                    case R.id.move_to_safe_folder:
                        storageExplorerAdapter.listener.moveToSafeFolder(path);
                        break;
                    case R.id.move_to_trash:
                        storageExplorerAdapter.listener.moveToTrash(item);
                        break;
                    case R.id.open_with:
                        storageExplorerAdapter.listener.openWith(path);
                        break;
                    case R.id.remove_from_favorites:
                        item.isSelected = false;
                        storageExplorerAdapter.notifyItemChanged(position, "favorite");
                        storageExplorerAdapter.listener.removeFromFavorites(path);
                        break;
                    case R.id.rename:
                        storageExplorerAdapter.listener.rename(path);
                        break;
                    case R.id.select:
                        ((FileCategory) storageExplorerAdapter.getItem(position)).isNew = true;
                        storageExplorerAdapter.notifyItemChanged(position, "checked");
                        storageExplorerAdapter.listener.onSelect(item);
                        break;
                    case R.id.share:
                        storageExplorerAdapter.listener.share(path);
                        break;
                    // Unknown ids fall through to the shared return true below.
                    default:
                        break;
                }
                return true;
            }
            // Any kind other than 0, 1 or 2 is treated as the search list. It logs click_search_
            // events and, apart from rename, passes item.file.getPath() to the path-based actions.
            default: {
                FileCategory item = this.item;
                ui.search.adapter.FileListAdapter searchResultAdapter = (ui.search.adapter.FileListAdapter) this.adapter;
                String path = this.path;
                ia.a_2.g(item, "$item");
                ia.a_2.g(searchResultAdapter, "this$0");
                ia.a_2.g(path, "$path");
                Context context = App.instance;
                ia.a_2.d(context);
                String resourceEntryName = context.getResources().getResourceEntryName(menuItem.getItemId());
                App app = App.instance;
                ia.a_2.d(app);
                String eventName = "click_search_" + resourceEntryName;
                ia.a_2.g(eventName, "eventName");
                FirebaseAnalytics.getInstance(app).logEvent(eventName, null);
                switch (menuItem.getItemId()) {
                    case R.id.add_to_favorite: {
                        FileListListener listener = searchResultAdapter.listener;
                        String filePath = item.file.getPath();
                        ia.a_2.f(filePath, "item.file.path");
                        listener.addToFavorite(filePath);
                        break;
                    }
                    case R.id.back_up_to_google_drive: {
                        FileListListener listener = searchResultAdapter.listener;
                        String filePath = item.file.getPath();
                        ia.a_2.f(filePath, "item.file.path");
                        listener.backUpToGoogleDrive(filePath);
                        break;
                    }
                    case R.id.copy_to: {
                        FileListListener listener = searchResultAdapter.listener;
                        String filePath = item.file.getPath();
                        ia.a_2.f(filePath, "item.file.path");
                        listener.copyTo(filePath);
                        break;
                    }
                    case R.id.file_info: {
                        FileListListener listener = searchResultAdapter.listener;
                        String filePath = item.file.getPath();
                        ia.a_2.f(filePath, "item.file.path");
                        listener.showFileInfo(filePath);
                        break;
                    }
                    case R.id.move_to: {
                        FileListListener listener = searchResultAdapter.listener;
                        String filePath = item.file.getPath();
                        ia.a_2.f(filePath, "item.file.path");
                        listener.moveTo(filePath);
                        break;
                    }
                    case R.id.move_to_safe_folder: {
                        FileListListener listener = searchResultAdapter.listener;
                        String filePath = item.file.getPath();
                        ia.a_2.f(filePath, "item.file.path");
                        listener.moveToSafeFolder(filePath);
                        break;
                    }
                    case R.id.move_to_trash:
                        searchResultAdapter.listener.moveToTrash(item);
                        break;
                    case R.id.open_with: {
                        FileListListener listener = searchResultAdapter.listener;
                        String filePath = item.file.getPath();
                        ia.a_2.f(filePath, "item.file.path");
                        listener.openWith(filePath);
                        break;
                    }
                    case R.id.remove_from_favorites: {
                        FileListListener listener = searchResultAdapter.listener;
                        String filePath = item.file.getPath();
                        ia.a_2.f(filePath, "item.file.path");
                        listener.removeFromFavorites(filePath);
                        break;
                    }
                    case R.id.rename:
                        searchResultAdapter.listener.rename(path);
                        break;
                    // Marks the held item directly, as kind 0 does, without notifying the adapter.
                    case R.id.select:
                        item.isNew = true;
                        searchResultAdapter.listener.onSelect(item);
                        break;
                    case R.id.share: {
                        FileListListener listener = searchResultAdapter.listener;
                        String filePath = item.file.getPath();
                        ia.a_2.f(filePath, "item.file.path");
                        listener.share(filePath);
                        break;
                    }
                    // Unknown ids still return true, unlike in kinds 0 and 1.
                    default:
                        break;
                }
                return true;
            }
        }
    }

    /**
     * Fills the same fields as the first constructor, with the item given before the adapter.
     */
    public CategoryMenuItemClickListener(FileCategory fileCategory, BaseListAdapter baseListAdapter, int i, String str, int i2) {
        this.kind = i2;
        this.item = fileCategory;
        this.adapter = baseListAdapter;
        this.position = i;
        this.path = str;
    }

    /**
     * Selects the branch in onMenuItemClick: 0, 1, 2, or any other value for the search list.
     */
    public final int kind;

    public final BaseListAdapter adapter;
    /**
     * Adapter position of the row the menu belongs to; only kinds 1 and 2 read it.
     */
    public final int position;
    public final FileCategory item;
    /**
     * File path given by the caller; which branches use it instead of item.file.getPath() is noted
     * for each kind above.
     */
    public final String path;
}
