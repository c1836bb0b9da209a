/*
 * Suspends for 8000 milliseconds and then hides the progress dialog binding; if the coroutine is
 * cancelled first, the dialog stays shown.
 */
package com.dorratix.filemanager.base.fragment

import ui.binding.ProgressDialogBinding
import extension.hide
import kotlinx.coroutines.delay

internal suspend fun ProgressDialogBinding.hideAfterDelay() {
    delay(8000)
    hide()
}
