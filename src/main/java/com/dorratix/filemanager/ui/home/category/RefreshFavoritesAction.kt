/*
 * Re-emits cached groups so favorite marks redraw without a reload.
 */
package com.dorratix.filemanager.ui.home.category

class RefreshFavoritesAction(
    private val fragment: FileListFragment
) : () -> Unit {

    override fun invoke() {
        fragment.refreshFavorites()
    }
}
