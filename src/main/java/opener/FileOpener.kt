package opener

import android.content.Context
import file.util.FileUtils
import file.util.FileUtils.openWithChooser

/** Opens a file with the app's viewers (file.util.FileUtils) or the system chooser. */
object FileOpener {
    fun openFile(path: String, listPath: List<String>, context: Context, isSafe: Boolean, onArchivePath: (() -> Unit)?) {
        FileUtils.openPreview(path, listPath, context, isSafe, onArchivePath)
    }

    fun openWith(context: Context, path: String) {
        context.openWithChooser(path)
    }
}
