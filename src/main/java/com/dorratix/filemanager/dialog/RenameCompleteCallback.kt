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

    // Both the old and the new path are scanned, so this is called twice; only the first runs.
    private var done = false

    override fun invoke() {
        if (done) return
        done = true
        dialog.dismiss()
        // ActionRunnable runs on the main thread 100 ms after the dismiss, not inside the scan
        // callback.
        Handler(Looper.getMainLooper()).postDelayed(
            ActionRunnable(dialog, newFile, 0),
            100L
        )
    }

}
