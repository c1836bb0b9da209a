/*
 * Supplies the home screen's options menu through MenuProvider. onCreateMenu inflates main_menu
 * and wires the clean item's action view to a HomeClickListener with id 3. onMenuItemSelected
 * handles the nearby-share and search items: each logs an analytics event, then starts
 * LanriVelActivity or SearchFileActivity.
 */
package home.ui;

import android.content.Context;
import android.content.Intent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import com.filemanager.systemfile.R;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.dorratix.filemanager.ui.home.HomeFragment;
import com.dorratix.filemanager.ui.lanrivel.LanriVelActivity;
import com.dorratix.filemanager.ui.search.SearchFileActivity;

import kotlin.jvm.internal.Intrinsics;
import androidx.core.view.MenuProvider;

public final class HomeMenuProvider implements MenuProvider {
    public final HomeFragment fragment;

    @Override
    public final void onCreateMenu(Menu menu, MenuInflater menuInflater) {
        Intrinsics.checkNotNullParameter(menu, "menu");
        Intrinsics.checkNotNullParameter(menuInflater, "menuInflater");
        // Clearing first means a repeated call replaces the items instead of adding a second copy.
        menu.clear();
        menuInflater.inflate(R.menu.main_menu, menu);
        // findItem is dereferenced directly, so main_menu must contain the clean item. Its action
        // view can be null, and then no listener is set.
        View actionView = menu.findItem(R.id.clean).getActionView();
        if (actionView != null) {
            HomeFragment homeFragment = this.fragment;
            // Id 3 falls to HomeClickListener's default branch, which logs the clean event and
            // opens CleanActivity.
            actionView.setOnClickListener(new HomeClickListener(homeFragment, 3));
        }
    }

    @Override
    public final boolean onMenuItemSelected(MenuItem menuItem) {
        Intrinsics.checkNotNullParameter(menuItem, "menuItem");
        int itemId = menuItem.getItemId();
        // z2 starts true and becomes false for any unrecognized id. Only the two handled items
        // return true; any other item returns false so other handlers can process it.
        boolean z = false;
        boolean z2 = true;
        if (itemId == R.id.nearby_share) {
            Context requireContext = this.fragment.requireContext();
            Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
            FirebaseAnalytics.getInstance(requireContext).logEvent("click_home_nearby_share", null);
            this.fragment.startActivity(new Intent(this.fragment.requireContext(), LanriVelActivity.class));
        } else if (itemId == R.id.search) {
            Context requireContext2 = this.fragment.requireContext();
            Intrinsics.checkNotNullExpressionValue(requireContext2, "requireContext()");
            FirebaseAnalytics.getInstance(requireContext2).logEvent("click_home_search", null);
            this.fragment.startActivity(new Intent(this.fragment.requireContext(), SearchFileActivity.class));
        } else {
            z2 = false;
        }
        if (z2) {
            z = true;
        }
        return z;
    }

    /**
     * Nothing happens when the menu closes.
     */
    @Override
    public final void onMenuClosed(Menu menu) {
    }

    /**
     * The menu is not changed before display; all setup is in onCreateMenu.
     */
    @Override
    public final void onPrepareMenu(Menu menu) {
    }

    public HomeMenuProvider(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }
}
