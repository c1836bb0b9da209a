package ext

import android.content.Context
import android.text.format.DateFormat
import app.filemanager.data.FileCategory

/**
 * The file's last-modified date and time in the user's format.
 */
fun FileCategory.getDateTime(context: Context): String {
    val modified = file.lastModified()
    return DateFormat.getDateFormat(context).format(modified) + " " + DateFormat.getTimeFormat(context).format(modified)
}

/**
 * True for files on a removable volume (/storage/XXXX-XXXX), not on the built-in one.
 */
val FileCategory.isSdCardFile: Boolean
    get() = file.path.startsWith("/storage/") && !file.path.startsWith("/storage/emulated/")
