package exclusion

import java.io.File
import java.util.Locale

/**
 * True for files the listings leave out, as buildCacheExclusionQuery does in SQL: app data,
 * system and cache folders (the app's own Cache folder too) and anything under a dot folder or
 * named with a leading dot.
 */
fun isExcludedFile(file: File): Boolean {
    val path = file.path.lowercase(Locale.ROOT)
    return path.contains("/android/data/") || path.contains("/system/") || path.contains("/cache/") || path.contains("/.")
}
