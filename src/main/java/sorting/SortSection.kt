package sorting

import app.filemanager.data.FileCategory

/**
 * Sorts one explorer section in place. Even codes are the folder section, odd codes the file
 * section of the same order: 2/3 oldest first, 4/5 smallest first, 6/7 name A to Z, 8/9 newest
 * first, 10/11 largest first, 12/13 name Z to A. A folder's size is its number of entries.
 */
fun formatSortSection(code: Int, list: MutableList<FileCategory>) {
    val byDate = compareBy<FileCategory> { it.file.lastModified() }
    val bySize = compareBy<FileCategory> {
        if (code % 2 == 0) (it.file.list()?.size ?: 0).toLong() else it.file.length()
    }
    val byName = compareBy<FileCategory, String>(String.CASE_INSENSITIVE_ORDER) { it.file.name }
    val comparator = when (code) {
        2, 3 -> byDate
        4, 5 -> bySize
        6, 7 -> byName
        8, 9 -> byDate.reversed()
        10, 11 -> bySize.reversed()
        12, 13 -> byName.reversed()
        else -> return
    }
    list.sortWith(comparator)
}
