package fileactions

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context

/**
 * Puts text (a file path) on the clipboard.
 */
fun Context.copyToClipboard(text: String) {
    val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    clipboard.setPrimaryClip(ClipData.newPlainText("path", text))
}
