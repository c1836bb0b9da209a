/*
 * Stores a chosen search term in the saved search history and then runs it as the search query.
 * Unless the pause flag is set, it reads the JSON list of terms from preferences, puts the term
 * first and writes the list back. In both cases it then fills the search view with the term,
 * submits it and clears focus.
 */
package com.dorratix.filemanager.ui.search

import ui.binding.SearchFragmentBinding
import com.google.gson.reflect.TypeToken
import com.google.gson.Gson

class AddHistoryItem(private val activity: SearchFileActivity) : (String) -> Unit {
    override fun invoke(value: String) {
        // When history is paused, nothing is stored, but the query below is still applied.
        if (!activity.sharePreference.prefs.getBoolean("is_pause_history_search", false)) {
            activity.sharePreference.run {
                var currentList: MutableList<String> = ArrayList()
                // With no saved value the history starts as an empty list; otherwise the decoded
                // JSON array replaces it.
                val serialized = preferences.getString("list_history_search", null)
                if (serialized != null) {
                    val type = object : TypeToken<MutableList<String?>?>() {}.type
                    currentList = Gson().fromJson(serialized, type)
                }
                // The latest search moves to the top of the history
                if (currentList.contains(value)) currentList.remove(value)
                // For a history of [a, b, c] and the value b, the list becomes [b, a, c].
                currentList.add(0, value)
                preferences.edit().putString("list_history_search", Gson().toJson(currentList)).apply()
            }
        }
        (activity.binding as SearchFragmentBinding).apply {
            // Passing true submits the query, so the search view's query listener receives it as a
            // submitted search.
            searchView.setQuery(value, true)
            searchView.clearFocus()
        }
    }
}
