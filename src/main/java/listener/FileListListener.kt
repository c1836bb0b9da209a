package listener

import app.filemanager.data.FileCategory

/**
 * What a file list's rows and their menus ask of the screen that shows them. Paths are absolute
 * file paths.
 */
interface FileListListener {
    fun onItemClick(item: FileCategory, position: Int)
    fun onItemLongClick(item: FileCategory)
    fun onSelect(item: FileCategory)
    fun addToFavorite(path: String)
    fun removeFromFavorites(path: String)
    fun backUpToGoogleDrive(path: String)
    fun copyTo(path: String)
    fun moveTo(path: String)
    fun moveToSafeFolder(path: String)
    fun moveToTrash(item: FileCategory)
    fun deletePermanently(item: FileCategory) {}
    fun moveOutOfSafeFolder(item: FileCategory) {}
    fun openWith(path: String)
    fun rename(path: String)
    fun share(path: String)
    fun showFileInfo(path: String)
    fun createFile(path: String) {}
    fun moveFiles(list: List<String>, isMove: Boolean) {}
}
