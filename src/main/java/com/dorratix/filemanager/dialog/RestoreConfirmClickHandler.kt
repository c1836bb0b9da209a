/*
 * Tapping the layout runs the dialog's callback first and then dismisses the dialog; the view
 * itself is not used.
 */
package com.dorratix.filemanager.dialog

import androidx.appcompat.widget.LinearLayoutCompat

internal class RestoreConfirmClickHandler(

    private val dialog: RestoreConfirmDialog

) : (LinearLayoutCompat) -> Unit {

    override fun invoke(view: LinearLayoutCompat) {
        dialog.callback.invoke()
        dialog.dismiss()
    }

}
