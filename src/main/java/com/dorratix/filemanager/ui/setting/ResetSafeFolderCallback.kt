/*
 * Resets the safe folder from the settings screen. It blanks the stored password and its type,
 * greys out the safe-folder rows, and deletes each entry directly inside App.safeFolderPath. It
 * then clears the category view model's safe data and shows a toast.
 */
package com.dorratix.filemanager.ui.setting

import app.utils.showToast
import com.filemanager.systemfile.R
import com.dorratix.filemanager.App
import com.dorratix.filemanager.utils.AppUtils
import com.dorratix.filemanager.utils.file.FileUtils
import java.io.File

class ResetSafeFolderCallback(private val captured: SettingFragment) : () -> Unit {
    override fun invoke() {
        captured.sharePreference.putString2("pass_safe_folder", "")
        captured.sharePreference.putString2("type_pass_folder", "")
        captured.disableSafeFolderItems()
        AppUtils.dateCache
        val context = captured.requireContext()
        val safeFolder = File(App.safeFolderPath)
        if (safeFolder.exists()) {
            val files = safeFolder.listFiles()
            // listFiles returns null when the path is not a directory or cannot be read, and
            // nothing is deleted in that case.
            if (files != null) {
                for (file in files) {
                    FileUtils.deleteFile(context, file)
                }
            }
        }
        captured.categoryViewModel.clearDataSafe()
        captured.showToast(R.string.safe_folder_was_reset)
    }
}
