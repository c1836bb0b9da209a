package callback

import app.filemanager.data.FileCategory

/**
 * What the select-file-clean list's rows ask of their screen. Paths are absolute file paths.
 */
interface FileListListener {
    fun onItemChecked(item: FileCategory, position: Int)
    fun onSelectAllChanged(items: List<FileCategory>, isSelectAll: Boolean)
    /** A date header ticked or cleared: the name the shared click listener calls. */
    fun onSelectionChanged(items: List<FileCategory>, isSelectAll: Boolean) = onSelectAllChanged(items, isSelectAll)
    fun onItemSelected(item: FileCategory)
    fun onPathRenamed(path: String)
    fun onPathDeleted(path: String)
    fun onPathMoved(path: String)
    fun onPathCopied(path: String)
    fun onPathShared(path: String)
    fun onPathOpened(path: String)
    fun onPathFavorited(path: String)
    fun onPathRestored(path: String)
    fun onPathArchived(path: String)
    fun onPathSorted(path: String)
    fun onItemClick(item: FileCategory)
    fun onItemLongClick(item: FileCategory)
    fun onItemDetails(item: FileCategory)
    fun onItemRemoved(item: FileCategory)
}
