/*
 * Suspends for eight seconds, then hides the activity's loading move layout.
 */
package com.dorratix.filemanager.ui.search

import app.filemanager.util.hide
import kotlinx.coroutines.delay

suspend fun SearchFileActivity.hideLoadingMoveLayoutAfterDelay() {
    delay(8000L)
    loadingMoveLayout.hide()
}
