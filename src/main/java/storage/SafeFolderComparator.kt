package storage

import app.filemanager.data.FileCategory

/**
 * Safe folder sort orders: kind 0 puts the oldest modified first, kind 1 the smallest first.
 */
class SafeFolderComparator(private val kind: Int) : Comparator<FileCategory> {
    override fun compare(first: FileCategory, second: FileCategory): Int =
        if (kind == 0) {
            first.file.lastModified().compareTo(second.file.lastModified())
        } else {
            first.file.length().compareTo(second.file.length())
        }
}
