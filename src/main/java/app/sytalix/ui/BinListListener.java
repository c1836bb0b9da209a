/*
 * Connects a bin list fragment's toolbar and pull-to-refresh gesture to it. A refresh asks the
 * fragment to reload its data. Tapping the view-type item flips the screen's stored view mode,
 * saves it under the fragment's screen key, publishes the stored value through the view model's
 * LiveData and redraws the item's icon to match.
 */
package app.sytalix.ui;

import android.content.Context;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.filemanager.systemfile.R;
import com.dorratix.filemanager.ui.sytalix.BinListFileFragment;

import app.filemanager.util.FileUtils;

public final class BinListListener implements Toolbar.OnMenuItemClickListener, SwipeRefreshLayout.OnRefreshListener {
    public final BinListFileFragment fragment;

    @Override
    public final void onRefresh() {
        fragment.reloadData();
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() == R.id.view_type) {
            // Toggle between the two view types
            int mode = fragment.getViewModel().getScreenPreference(fragment.getScreenKey()) == 2 ? 1 : 2;
            fragment.getViewModel().saveScreenPreference(mode, fragment.getScreenKey());
            fragment.getViewModel().getViewModeLiveData().setValue(fragment.getViewModel().getScreenPreference(fragment.getScreenKey()));
            Context context = fragment.requireContext();
            FileUtils.setViewModeIcon(item, context, fragment.getViewModel().getScreenPreference(fragment.getScreenKey()));
        }
        // Returns true for every item, so clicks on other menu items are reported as handled too.
        return true;
    }

    public BinListListener(BinListFileFragment fragment) {
        this.fragment = fragment;
    }
}
