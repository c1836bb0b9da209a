/*
 * Starts multi-selection when an app-list row is long-pressed. It marks the row's item as
 * selected, redraws that row, and hands the item to ListAppFragment.startSelection through the
 * adapter's fragment listener.
 */
package app.manager.ui;

import android.view.View;

import com.dorratix.filemanager.ui.home.appmanager.ListAppFragment;

import app.filemanager.data.AppAndFileKey;
import app.util.Intrinsics;

public final class ItemLongClickListener implements View.OnLongClickListener {
    public final AppListAdapter adapter;
    public final int position;
    public final AppAndFileKey item;

    public ItemLongClickListener(int i, AppAndFileKey appAndFileKey, AppListAdapter appListAdapter) {
        this.adapter = appListAdapter;
        this.position = i;
        this.item = appAndFileKey;
    }

    @Override
    public final boolean onLongClick(View view) {
        AppListAdapter appListAdapter = adapter;
        Intrinsics.checkNotNullParameter(appListAdapter, "this$0");
        Intrinsics.checkNotNullParameter(item, "$item");
        ((AppAndFileKey) appListAdapter.getItem(position)).setSelected(true);
        // Redraws only this row and passes the "checked" payload, the same payload
        // ItemMenuClickListener sends when it toggles a selection.
        appListAdapter.notifyItemChanged(position, "checked");
        ((ListAppFragment) appListAdapter.getFragmentListener()).startSelection(item);
        // Returning true reports the long press as consumed.
        return true;
    }
}
