/*
 * An action whose only effect is asking the activity to reload its favorites.
 */
package com.dorratix.filemanager.ui.search

class RemoveFromFavoriteAction(private val activity: SearchFileActivity) : () -> Unit {
    override fun invoke() {
        activity.reloadFavorites()
    }
}
