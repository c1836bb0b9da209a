package util

import app.filemanager.data.FileCategory
import app.sort.SortComparator

/**
 * Sorts the search results in place by the search's comparator kind: 14 to 16 put the oldest,
 * smallest and A-named files first, 17 to 19 reverse them; they are SortComparator's kinds 20 to 25.
 */
fun logEvent(kind: Int, list: MutableList<FileCategory>) = list.sortWith(SortComparator(kind + 6))
