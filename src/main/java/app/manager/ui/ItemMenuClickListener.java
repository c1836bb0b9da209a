/*
 * Handles taps on an app-list row. Mode 0 and every value other than 1 or 2 open the row's "more"
 * popup menu, which the adapter builds in showMorePopup and returns from getMorePopupMenu. Modes 1
 * and 2 act as a row click. Outside multi-select they pass the item's data to the adapter's
 * viewHelper callback. In multi-select they flip the item's selection, report it to
 * ListAppFragment so its toolbar is shown, and redraw the row with the "checked" payload.
 */
package app.manager.ui;

import android.view.View;
import android.widget.PopupMenu;

import com.dorratix.filemanager.ui.home.appmanager.ListAppFragment;

import app.filemanager.data.AppAndFileKey;
import kotlin.jvm.functions.Function1;
import app.util.Intrinsics;

public final class ItemMenuClickListener implements View.OnClickListener {
    public final AppListAdapter adapter;
    public final AppAndFileKey item;
    public final int position;
    /**
     * 0, or any value except 1 and 2, opens the popup; 1 and 2 run the row-click logic.
     */
    public final int mode;

    public ItemMenuClickListener(AppListAdapter adapter, AppAndFileKey item, int i, int mode) {
        this.mode = mode;
        this.adapter = adapter;
        this.item = item;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                AppListAdapter appListAdapter = adapter;
                AppAndFileKey item = this.item;
                int position = this.position;
                Intrinsics.checkNotNullParameter(appListAdapter, "this$0");
                Intrinsics.checkNotNullExpressionValue(view, "it");
                Intrinsics.checkNotNullExpressionValue(item, "item");
                // showMorePopup must leave a menu for getMorePopupMenu to return, because a null
                // menu raises an uninitialized-property exception instead of doing nothing.
                appListAdapter.showMorePopup(view, item, position);
                PopupMenu popupMenu = appListAdapter.getMorePopupMenu();
                if (popupMenu != null) {
                    popupMenu.show();
                    break;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("popupMenu");
                    throw null;
                }
            case 1:
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                AppListAdapter appListAdapter2 = adapter;
                // Outside multi-select, a null viewHelper means nothing happens and control falls
                // to the break after this if.
                if (!appListAdapter2.isMultiple()) {
                    Function1 function1 = appListAdapter2.getViewHelper();
                    if (function1 != null) {
                        function1.invoke(this.item.getData());
                        break;
                    }
                } else {
                    // Toggles the flag, so a selected item becomes unselected and an unselected
                    // one becomes selected. The fragment is told before the row is redrawn.
                    this.item.setSelected(!this.item.getSelected());
                    ((ListAppFragment) appListAdapter2.getFragmentListener()).selectItemAndShowToolbar(this.item);
                    appListAdapter2.notifyItemChanged(this.position, "checked");
                    break;
                }
                // Reached only when viewHelper is null in single mode, so the tap is ignored.
                break;
            case 2:
                AppListAdapter appListAdapter3 = adapter;
                int DEFAULT_VIEW_TYPE = AppItemViewHolder.DEFAULT_VIEW_TYPE;
                Intrinsics.checkNotNullParameter(appListAdapter3, "this$0");
                Intrinsics.checkNotNullParameter(this.item, "$item");
                // Same behaviour as mode 1: callback in single mode, selection toggle in
                // multi-select.
                if (!appListAdapter3.isMultiple()) {
                    Function1 function12 = appListAdapter3.getViewHelper();
                    if (function12 != null) {
                        function12.invoke(this.item.getData());
                        break;
                    }
                } else {
                    this.item.setSelected(!this.item.getSelected());
                    ((ListAppFragment) appListAdapter3.getFragmentListener()).selectItemAndShowToolbar(this.item);
                    appListAdapter3.notifyItemChanged(this.position, "checked");
                    break;
                }
                break;
            default:
                AppListAdapter appListAdapter4 = adapter;
                int DEFAULT_VIEW_TYPE2 = AppItemViewHolder.DEFAULT_VIEW_TYPE;
                Intrinsics.checkNotNullParameter(appListAdapter4, "this$0");
                Intrinsics.checkNotNullParameter(this.item, "$item");
                Intrinsics.checkNotNullExpressionValue(view, "it");
                // Same behaviour as mode 0: the popup is prepared for this row and position, then
                // shown.
                appListAdapter4.showMorePopup(view, this.item, this.position);
                PopupMenu popupMenu2 = appListAdapter4.getMorePopupMenu();
                if (popupMenu2 != null) {
                    popupMenu2.show();
                    break;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("popupMenu");
                    throw null;
                }
        }
    }
}
