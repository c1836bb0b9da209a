/*
 * Deletes one term from the saved search history and refreshes the shown history list. It reads
 * the JSON list from preferences, removes the term, writes the list back and submits it to the
 * history adapter. Unlike adding a term, this ignores the history pause flag.
 */
package com.dorratix.filemanager.ui.search

import com.google.gson.reflect.TypeToken
import com.google.gson.Gson

class RemoveHistoryItem(private val activity: SearchFileActivity) : (String) -> Unit {
    override fun invoke(value: String) {
        activity.sharePreference.run {
            // The search history is stored as a JSON array of strings
            var currentList: MutableList<String> = ArrayList()
            val serialized = preferences.getString("list_history_search", null)
            if (serialized != null) {
                val type = object : TypeToken<MutableList<String?>?>() {}.type
                currentList = Gson().fromJson(serialized, type)
            }
            // Only the first matching entry is removed. An absent term leaves the list unchanged,
            // but the list is still rewritten and resubmitted.
            currentList.remove(value)
            preferences.edit().putString("list_history_search", Gson().toJson(currentList)).apply()
            activity.historyAdapter.submitList(currentList)
        }
    }
}
