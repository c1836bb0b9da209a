/*
 * Routes clicks from the search screen's views to SearchFileActivity, choosing the behaviour by
 * the action code fixed when the listener is built, so one class serves many buttons. Each branch
 * works directly on the activity's view model and binding: finishing the screen, reloading
 * results, switching the grid's column count, building the overflow popup menu, sharing or
 * trashing the current selection, or leaving selection mode. The popup branch hands later menu
 * taps to SearchFileMenuItemListener with code 1 when selection mode is on and code 0 otherwise,
 * so both classes must agree on those codes. Any code other than 0 to 6, negative ones included,
 * falls to the default branch.
 */
package com.dorratix.filemanager.ui.search;

import androidx.viewbinding.ViewBinding;

import android.os.Build;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.applovin.exoplayer2.b.h0_2;
import share.ShareUtils;
import com.filemanager.systemfile.R;

import java.util.ArrayList;
import java.util.Iterator;

import ui.binding.SearchFragmentBinding;
import app.filemanager.util.FileUtils;
import app.filemanager.data.FileCategory;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class SearchFileClickListener implements View.OnClickListener {
    /**
     * Picks the onClick branch; codes 0 and 6 both finish the activity, and every value outside 0
     * to 6 only turns selection mode off.
     */
    public final int action;
    public final SearchFileActivity activity;

    /**
     * Holds no state beyond the activity and the code, so one instance can be set on several views
     * that want the same action.
     */
    public SearchFileClickListener(SearchFileActivity activity, int i) {
        this.action = i;
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                SearchFileActivity searchFileActivity = this.activity;
                int i2 = SearchFileActivity.MAX_RESULT_COUNT;
                // Kotlin intrinsic null check on the stored activity; it throws only if the
                // listener was built with a null activity.
                Intrinsics.checkNotNullParameter(searchFileActivity, "this$0");
                searchFileActivity.finish();
                return;
            case 1:
                SearchFileActivity searchFileActivity2 = this.activity;
                int i3 = SearchFileActivity.MAX_RESULT_COUNT;
                Intrinsics.checkNotNullParameter(searchFileActivity2, "this$0");
                // Starts a reload through the view model, passing EmptyCallback.INSTANCE as the
                // callback for its result.
                searchFileActivity2.getViewModel().reload(EmptyCallback.INSTANCE);
                // Makes the tapped view unclickable so repeated taps cannot start more reloads;
                // nothing in this class sets it clickable again.
                view.setClickable(false);
                // Keeps whatever hideLoadingMoveLater returns in the view model's pendingJob
                // field, where other code can reach it later.
                searchFileActivity2.getViewModel().pendingJob = searchFileActivity2.hideLoadingMoveLater();
                return;
            case 2:
                SearchFileActivity searchFileActivity3 = this.activity;
                int i4 = SearchFileActivity.MAX_RESULT_COUNT;
                Intrinsics.checkNotNullParameter(searchFileActivity3, "this$0");
                // Switches the result list between one and two columns, then restores the scroll position.
                int i5;
                if (searchFileActivity3.getViewModel().getScreenPreference(searchFileActivity3.screenName) == 2) {
                    // A stored 2 becomes 1, and any other stored value, 1 included, becomes 2.
                    // Example: stored 2, so 1 is saved and the grid below is built with one span.
                    searchFileActivity3.getViewModel().saveScreenPreference(1, searchFileActivity3.screenName);
                    ViewBinding viewBinding = searchFileActivity3.binding;
                    Intrinsics.checkNotNull(viewBinding);
                    RecyclerView recyclerView = ((SearchFragmentBinding) viewBinding).rcvResultFile;
                    Intrinsics.checkNotNullExpressionValue(recyclerView, "binding.rcvResultFile");
                    // The first visible position is read while the old layout manager is still
                    // attached, so it points at the item the user was looking at.
                    i5 = FileUtils.getFirstVisiblePosition(recyclerView);
                } else {
                    searchFileActivity3.getViewModel().saveScreenPreference(2, searchFileActivity3.screenName);
                    ViewBinding viewBinding2 = searchFileActivity3.binding;
                    Intrinsics.checkNotNull(viewBinding2);
                    RecyclerView recyclerView2 = ((SearchFragmentBinding) viewBinding2).rcvResultFile;
                    Intrinsics.checkNotNullExpressionValue(recyclerView2, "binding.rcvResultFile");
                    i5 = FileUtils.getFirstVisiblePosition(recyclerView2);
                }
                // sortOrder carries the saved position here; scrollToPosition reads it back once
                // the new layout is in place.
                searchFileActivity3.sortOrder = i5;
                // The adapter's viewType has to match the span count of the new
                // GridLayoutManager. Both come from the preference just saved.
                searchFileActivity3.getResultFileAdapter().viewType = searchFileActivity3.getViewModel().getScreenPreference(searchFileActivity3.screenName);
                ViewBinding viewBinding3 = searchFileActivity3.binding;
                Intrinsics.checkNotNull(viewBinding3);
                ((SearchFragmentBinding) viewBinding3).rcvResultFile.setLayoutManager(new GridLayoutManager(searchFileActivity3, searchFileActivity3.getViewModel().getScreenPreference(searchFileActivity3.screenName)));
                ViewBinding viewBinding4 = searchFileActivity3.binding;
                Intrinsics.checkNotNull(viewBinding4);
                ((SearchFragmentBinding) viewBinding4).rcvResultFile.setAdapter(searchFileActivity3.getResultFileAdapter());
                ViewBinding viewBinding5 = searchFileActivity3.binding;
                Intrinsics.checkNotNull(viewBinding5);
                ((SearchFragmentBinding) viewBinding5).rcvResultFile.scrollToPosition(searchFileActivity3.sortOrder);
                // Runs last so the icon reflects the preference saved above.
                searchFileActivity3.updateViewTypeIcon();
                return;
            case 3:
                SearchFileActivity searchFileActivity4 = this.activity;
                int i6 = SearchFileActivity.MAX_RESULT_COUNT;
                Intrinsics.checkNotNullParameter(searchFileActivity4, "this$0");
                // Selection mode decides the menu: the selection menus with item listener code 1,
                // or more_favorite_no_file with item listener code 0.
                if (Intrinsics.areEqual(searchFileActivity4.getViewModel().selectionEnabled.getValue(), Boolean.TRUE)) {
                    Intrinsics.checkNotNullExpressionValue(view, "it");
                    PopupMenu popupMenu = new PopupMenu(searchFileActivity4, view, R.style.MyPopupMenu);
                    // Stored on the activity, which is then read back below through the popupMenu
                    // field.
                    searchFileActivity4.popupMenu = popupMenu;
                    popupMenu.setGravity(8388613);
                    if (Intrinsics.areEqual(searchFileActivity4.getViewModel().selectionEnabled.getValue(), Boolean.TRUE)) {
                        // isAllSelected is tested first, so it wins over the count checks;
                        // otherwise more than one item, then zero, then exactly one picks the
                        // menu. Example: with isAllSelected false, 2 selected gives
                        // more_category_select_mutiple_file and 1 gives more_category_select_all.
                        if (searchFileActivity4.getViewModel().isAllSelected()) {
                            popupMenu.inflate(R.menu.more_category_un_select_all);
                        } else if (searchFileActivity4.getViewModel().selectedItems.size() > 1) {
                            popupMenu.inflate(R.menu.more_category_select_mutiple_file);
                        } else if (searchFileActivity4.getViewModel().selectedItems.size() == 0) {
                            popupMenu.inflate(R.menu.more_category_select_no_file);
                        } else {
                            popupMenu.inflate(R.menu.more_category_select_all);
                        }
                    } else {
                        popupMenu.inflate(R.menu.more_category);
                    }
                    PopupMenu popupMenu2 = searchFileActivity4.popupMenu;
                    // The field was assigned a few lines up; this Kotlin lateinit check throws
                    // only if it were still null.
                    if (popupMenu2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("popupMenu");
                        throw null;
                    }
                    MenuItem findItem = popupMenu2.getMenu().findItem(R.id.add_to_favorite);
                    PopupMenu popupMenu3 = searchFileActivity4.popupMenu;
                    if (popupMenu3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("popupMenu");
                        throw null;
                    }
                    MenuItem findItem2 = popupMenu3.getMenu().findItem(R.id.remove_from_favorites);
                    // A given menu may lack these items, so each is null-checked. When both are
                    // present, exactly one is visible, chosen by favoriteCategory.
                    if (findItem != null) {
                        findItem.setVisible(!searchFileActivity4.getViewModel().getFavoriteCategory());
                    }
                    if (findItem2 != null) {
                        findItem2.setVisible(searchFileActivity4.getViewModel().getFavoriteCategory());
                    }
                    // The h0_2.s call is made only on API level 29 or higher; older devices show
                    // the popup without it.
                    if (Build.VERSION.SDK_INT >= 29) {
                        h0_2.s(popupMenu);
                    }
                    popupMenu.show();
                    // Attaching the item listener after show() still works, since menu taps arrive
                    // from later user input, after onClick has returned.
                    popupMenu.setOnMenuItemClickListener(new SearchFileMenuItemListener(searchFileActivity4, 1));
                } else {
                    Intrinsics.checkNotNullExpressionValue(view, "it");
                    PopupMenu popupMenu4 = new PopupMenu(searchFileActivity4, view, R.style.MyPopupMenu);
                    searchFileActivity4.popupMenu = popupMenu4;
                    popupMenu4.setGravity(8388613);
                    // Outside selection mode this single menu is used, and code 0 in the item
                    // listener handles only its select_all and sort_by items.
                    popupMenu4.inflate(R.menu.more_favorite_no_file);
                    if (Build.VERSION.SDK_INT >= 29) {
                        h0_2.s(popupMenu4);
                    }
                    popupMenu4.show();
                    popupMenu4.setOnMenuItemClickListener(new SearchFileMenuItemListener(searchFileActivity4, 0));
                }
                return;
            case 4:
                SearchFileActivity searchFileActivity5 = this.activity;
                int i7 = SearchFileActivity.MAX_RESULT_COUNT;
                Intrinsics.checkNotNullParameter(searchFileActivity5, "this$0");
                // Maps each selected FileCategory to its File, keeping selection order; an empty
                // selection produces an empty list.
                ArrayList<FileCategory> arrayList = searchFileActivity5.getViewModel().selectedItems;
                // collectionSizeOrDefault uses the list's own size as capacity because it is a
                // Collection; 10 is only the fallback for iterables without a size.
                ArrayList arrayList2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(arrayList, 10));
                Iterator<FileCategory> it = arrayList.iterator();
                while (it.hasNext()) {
                    arrayList2.add(((FileCategory) it.next()).file);
                }
                ShareUtils.shareFiles(searchFileActivity5, "", arrayList2);
                return;
            case 5:
                SearchFileActivity searchFileActivity6 = this.activity;
                int i8 = SearchFileActivity.MAX_RESULT_COUNT;
                Intrinsics.checkNotNullParameter(searchFileActivity6, "this$0");
                searchFileActivity6.moveToTrashList(null);
                return;
            case 6:
                SearchFileActivity searchFileActivity7 = this.activity;
                int i9 = SearchFileActivity.MAX_RESULT_COUNT;
                Intrinsics.checkNotNullParameter(searchFileActivity7, "this$0");
                searchFileActivity7.finish();
                return;
            default:
                SearchFileActivity searchFileActivity8 = this.activity;
                int i10 = SearchFileActivity.MAX_RESULT_COUNT;
                Intrinsics.checkNotNullParameter(searchFileActivity8, "this$0");
                // Only switches selection mode off and leaves selectedItems as they are, unlike
                // un_select_all in SearchFileMenuItemListener, which also calls clearSelection.
                searchFileActivity8.getViewModel().selectionEnabled.setValue(Boolean.FALSE);
                return;
        }
    }
}
