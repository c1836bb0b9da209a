/*
 * Removes the favorite for the path with a null second argument, waits 100 milliseconds, and then
 * hides the fragment's progress indicator.
 */
package com.dorratix.filemanager.base.fragment

import app.filemanager.data.FavoriteRoom
import kotlinx.coroutines.delay

internal suspend fun BaseStorageFragment<*, *>.removeFavoriteAndHide(path: String) {
    viewModel.removeFromFavorite(FavoriteRoom(path), null)
    delay(100)
    hideProgress()
}
