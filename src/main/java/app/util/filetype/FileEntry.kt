package app.util.filetype

/** One file found while scanning the media store, by its path. */
class FileEntry(val filePath: String)
