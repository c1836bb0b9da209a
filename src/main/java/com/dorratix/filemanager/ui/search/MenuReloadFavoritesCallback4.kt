/*
 * No-argument callback that only asks the activity to reload favorites.
 */
package com.dorratix.filemanager.ui.search

class MenuReloadFavoritesCallback4(private val activity: SearchFileActivity) : () -> Unit {
    override fun invoke() = activity.reloadFavorites()
}
