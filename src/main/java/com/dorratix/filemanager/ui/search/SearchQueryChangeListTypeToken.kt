package com.dorratix.filemanager.ui.search

import com.google.common.reflect.TypeToken

/**
 * Empty Guava TypeToken subclass that captures the List<String> type at runtime.
 */
class SearchQueryChangeListTypeToken(
) : TypeToken<List<String>>(
)
