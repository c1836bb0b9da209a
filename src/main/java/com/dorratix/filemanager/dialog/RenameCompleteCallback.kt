package com.dorratix.filemanager.dialog

import android.os.Handler
import android.os.Looper
import app.dialogs.ActionRunnable
import app.dialogs.RenameDialog
import java.io.File
import kotlin.jvm.internal.Ref

/**
 * Completion step after the media scan. newFile is read through the shared reference.
 */
internal class RenameCompleteCallback(
    private val dialog: RenameDialog,
    private val newFile: Ref.ObjectRef<File>
) : () -> Unit {

    override fun invoke() {

        dialog.dismiss()
        // ActionRunnable runs on the main thread 100 ms after the dismiss, not inside the scan
        // callback.
        Handler(Looper.getMainLooper()).postDelayed(
            ActionRunnable(dialog, newFile, 0),
            100L
        )
    }

}
