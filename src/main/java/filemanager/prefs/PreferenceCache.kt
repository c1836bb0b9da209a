/*
 * Returns one shared FilePreferences per filename, creating it and registering it in
 * FilePreferences.filePreferenceMap on the first request.
 */
package filemanager.prefs

import java.util.concurrent.Executor
import storage.PathProvider

object PreferenceCache {
    @Synchronized
    fun get(
        ioExecutor: Executor,
        pathProvider: PathProvider,
        filename: String = "settings_vungle"
    ): FilePreferences {
        // putIfAbsent hands back any instance that is already stored, so every caller gets the
        // same object.
        return FilePreferences.filePreferenceMap[filename] ?: FilePreferences(
            ioExecutor, pathProvider, filename
        ).let { prefs ->
            return FilePreferences.filePreferenceMap.putIfAbsent(filename, prefs) ?: prefs
        }
    }
}
