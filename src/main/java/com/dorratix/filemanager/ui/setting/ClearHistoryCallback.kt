/*
 * Clears the saved search history by overwriting the "list_history_search" preference with an
 * empty JSON array, then shows a confirmation toast.
 */
package com.dorratix.filemanager.ui.setting

import app.utils.showToast
import com.filemanager.systemfile.R
import com.google.gson.Gson

class ClearHistoryCallback(private val captured: SettingFragment) : () -> Unit {
    override fun invoke() {
        val sharePreference = captured.sharePreference
        val json = Gson().toJson(ArrayList<Any>())
        sharePreference.prefs.edit().putString("list_history_search", json).apply()
        captured.showToast(R.string.search_history_has_been_deleted)
    }
}
