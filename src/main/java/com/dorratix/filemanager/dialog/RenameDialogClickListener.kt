/*
 * Handles the rename dialog's buttons: mode 0 validates the typed name and renames the file, and
 * any other mode dismisses the dialog. Validation rejects blank names, forbidden characters and
 * names already used in the parent directory, showing an error in the dialog. After a successful
 * rename, both paths are media-scanned and RenameCompleteCallback finishes the flow.
 */
package com.dorratix.filemanager.dialog

import android.media.MediaScannerConnection
import android.view.View
import android.widget.Toast
import app.dialogs.RenameDialog
import app.filemanager.util.FileUtils
import app.util.filetype.ScanCompletedListener
import com.filemanager.systemfile.R
import java.io.File
import java.util.regex.Pattern
import kotlin.jvm.internal.Ref
import ui.binding.RenameDialogBinding

class RenameDialogClickListener(
    private val dialog: RenameDialog,
    private val mode: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        // Mode 0 confirms the rename, any other mode dismisses the dialog
        when (mode) {
            0 -> {
                // Any earlier error is hidden first, so only the current problem is shown.
                FileUtils.hideView((dialog.binding!! as RenameDialogBinding).tvError)

                // The name is trimmed, so input made only of spaces counts as empty.
                if ((dialog.binding!! as RenameDialogBinding).edtFileName.text.toString().trim().isEmpty()) {
                    dialog.showError(R.string.please_give_this_a_name)
                } else {
                    // Rejects / : * ? < > | and the double quote; for example "a:b" fails. The \\:
                    // sequence only escapes the colon, so a backslash is not matched.
                    val compile: Pattern = Pattern.compile("[/\\:*?<>|\"]")
                    val text = (dialog.binding!! as RenameDialogBinding).edtFileName.text.toString().trim()

                    if (compile.matcher(text).find()) {
                        dialog.showError(R.string.error_rename_contain_special_chars)
                    } else {
                        val newFile = Ref.ObjectRef<File>()
                        // For a file, a non-empty extension is kept: text "report" with extension
                        // "pdf" gives parent/report.pdf.
                        newFile.element =
                            File(dialog.file.parent!! + "/" + text + if (dialog.extension.isEmpty()) "" else "." + dialog.extension)

                        // Directories drop the extension and use the bare name.
                        if (dialog.file.isDirectory) {
                            newFile.element =
                                File(dialog.file.parent!! + "/" + text)
                        }

                        // Checks for an exact, case-sensitive name match among the siblings; if
                        // listFiles returns null, no check is made.
                        for (extendedFile in dialog.file.parentFile!!.listFiles() ?: emptyArray()) {

                            if (extendedFile.name == newFile.element!!.name) {
                                dialog.showError(R.string.this_name_already_exists)
                                return
                            }
                        }

                        // Both the old and new paths are scanned so the media index drops one and
                        // adds the other.
                        if (dialog.file.renameTo(newFile.element!!)) {
                            MediaScannerConnection.scanFile(
                                dialog.context,
                                arrayOf(dialog.file.path, newFile.element!!.path),
                                null,
                                ScanCompletedListener(
                                    RenameCompleteCallback(
                                        dialog,
                                        newFile
                                    )
                                )
                            )
                        } else {
                            // On failure, a generic error toast appears and the dialog stays open.
                            Toast.makeText(
                                dialog.context,
                                R.string.error,
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }
                }
            }

            else -> dialog.dismiss()
        }
    }

}
