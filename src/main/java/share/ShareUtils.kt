package share

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import app.filemanager.util.getFileUri
import java.io.File

/**
 * Hands files to other apps through content URIs from the app's FileProvider.
 */
object ShareUtils {

    /**
     * Send intent with the files, through the system chooser titled title.
     */
    @JvmStatic
    fun shareFiles(context: Context, title: String, files: List<File>) {
        context.startActivity(withTaskFlag(context, Intent.createChooser(sendIntent(context, files), title)))
    }

    /**
     * Sends the files to the Google Drive app; without it, to whatever app takes them.
     */
    @JvmStatic
    fun backUpToDrive(context: Context, files: List<File>) {
        val intent = sendIntent(context, files).setPackage(DRIVE_PACKAGE)
        if (intent.resolveActivity(context.packageManager) != null) {
            context.startActivity(withTaskFlag(context, intent))
        } else {
            context.startActivity(withTaskFlag(context, Intent.createChooser(sendIntent(context, files), null)))
        }
    }

    private fun sendIntent(context: Context, files: List<File>): Intent {
        val uris = ArrayList<Uri>(files.map { getFileUri(context, it) })
        val intent = if (uris.size == 1) {
            Intent(Intent.ACTION_SEND).putExtra(Intent.EXTRA_STREAM, uris[0])
        } else {
            Intent(Intent.ACTION_SEND_MULTIPLE).putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris)
        }
        intent.type = "*/*"
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        return intent
    }

    private fun withTaskFlag(context: Context, intent: Intent): Intent {
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        return intent
    }

    private const val DRIVE_PACKAGE = "com.google.android.apps.docs"
}
