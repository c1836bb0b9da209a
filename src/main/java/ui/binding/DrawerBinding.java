/*
 * Holds a drawer screen's views: a DrawerLayout root, a second DrawerLayout, a NavigationView and
 * a nested MultiRootBinding for the content. getRoot returns drawerLayout, not drawerContent.
 */
package ui.binding;

import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;

import androidx.viewbinding.ViewBinding;

public final class DrawerBinding implements ViewBinding {

    public final DrawerLayout drawerLayout;
    public final DrawerLayout drawerContent;
    public final NavigationView navigationView;
    /**
     * Nested binding whose own rootType decides how its root view is cast.
     */
    public final MultiRootBinding contentBinding;

    public DrawerBinding(final DrawerLayout drawerLayout, final DrawerLayout drawerContent, final NavigationView navigationView, final MultiRootBinding contentBinding) {
        this.drawerLayout = drawerLayout;
        this.drawerContent = drawerContent;
        this.navigationView = navigationView;
        this.contentBinding = contentBinding;
    }

    @Override
    public final View getRoot() {
        return (View) drawerLayout;
    }

}
