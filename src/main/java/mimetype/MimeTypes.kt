/*
 * A fixed table of extension and MIME type pairs. Each inner array holds the extension at index 0
 * and its type at index 1. Rows are sorted alphabetically by extension, and some types appear
 * under more than one extension, such as htm and html, or jpeg and jpg.
 */
package mimetype

/**
 * File extensions (lower case, without the dot) and the MIME type each opens as.
 */
object MimeTypes {
    @JvmField
    val table: Array<Array<String>> = arrayOf(
        arrayOf("3gp", "video/3gpp"),
        arrayOf("7z", "application/x-7z-compressed"),
        arrayOf("aac", "audio/aac"),
        arrayOf("apk", "application/vnd.android.package-archive"),
        arrayOf("avi", "video/x-msvideo"),
        arrayOf("bmp", "image/bmp"),
        arrayOf("csv", "text/csv"),
        arrayOf("doc", "application/msword"),
        arrayOf("docx", "application/vnd.openxmlformats-officedocument.wordprocessingml.document"),
        arrayOf("epub", "application/epub+zip"),
        arrayOf("flac", "audio/flac"),
        arrayOf("gif", "image/gif"),
        arrayOf("gz", "application/gzip"),
        arrayOf("heic", "image/heic"),
        arrayOf("htm", "text/html"),
        arrayOf("html", "text/html"),
        arrayOf("jpeg", "image/jpeg"),
        arrayOf("jpg", "image/jpeg"),
        arrayOf("json", "application/json"),
        arrayOf("m4a", "audio/mp4"),
        arrayOf("mkv", "video/x-matroska"),
        arrayOf("mov", "video/quicktime"),
        arrayOf("mp3", "audio/mpeg"),
        arrayOf("mp4", "video/mp4"),
        arrayOf("ogg", "audio/ogg"),
        arrayOf("pdf", "application/pdf"),
        arrayOf("png", "image/png"),
        arrayOf("ppt", "application/vnd.ms-powerpoint"),
        arrayOf("pptx", "application/vnd.openxmlformats-officedocument.presentationml.presentation"),
        arrayOf("rar", "application/vnd.rar"),
        arrayOf("rtf", "application/rtf"),
        arrayOf("tar", "application/x-tar"),
        arrayOf("txt", "text/plain"),
        arrayOf("wav", "audio/wav"),
        arrayOf("webm", "video/webm"),
        arrayOf("webp", "image/webp"),
        arrayOf("xls", "application/vnd.ms-excel"),
        arrayOf("xlsx", "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet"),
        arrayOf("xml", "text/xml"),
        arrayOf("zip", "application/zip")
    )
}
