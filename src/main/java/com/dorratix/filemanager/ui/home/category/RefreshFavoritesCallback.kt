/*
 * Redraws favorite marks by re-emitting the fragment's cached groups.
 */
package com.dorratix.filemanager.ui.home.category

class RefreshFavoritesCallback(
    private val fragment: FileListFragment
) : () -> Unit {

    override fun invoke() {
        fragment.refreshFavorites()
    }
}
