/*
 * Collects helpers for a file manager screen: converting dp values and formatting durations,
 * looking up installed apps and APK files, reading media metadata, choosing an icon for a path,
 * and launching a viewer or a system chooser for a file. To open a preview, the code keeps only
 * the sibling paths of the tapped file's media kind, writes them one per line to a file in
 * internal storage, and hands that file's path and the tapped file's index to a viewer activity.
 * openPreview and openWithChooser share canOpen: each launch clears it and posts a reset 500 ms
 * later on the main looper, so taps inside that window do nothing. Several of the package lookups
 * throw for an unknown package instead of returning a default.
 */
package file.util

import android.app.usage.StorageStatsManager
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.IPackageStatsObserver
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.DisplayMetrics

import androidx.core.content.FileProvider

import com.filemanager.systemfile.R
import com.dorratix.filemanager.App
import com.dorratix.filemanager.ui.playeraudio.PlayerAudioActivity
import com.dorratix.filemanager.ui.previewimage.PreviewImageActivity
import com.dorratix.filemanager.ui.previewvideo.PreviewVideoActivity

import app.util.filetype.isApkFile
import app.util.filetype.isArchiveFile
import app.util.filetype.isAudioFile
import app.util.filetype.isImageFile
import app.util.filetype.isVideoFile
import app.dispatch.Dispatcher
import app.utils.CodeSizeObserver
import mimetype.MimeTypes

import java.io.BufferedWriter
import java.io.File
import java.io.FileWriter
import java.util.ArrayList
import java.util.Locale
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import java.util.regex.Pattern

import kotlin.jvm.internal.Ref
import kotlin.math.roundToInt

import org.conscrypt.Conscrypt

object FileUtils {
    // Blocks opening another file until it is reset 500 ms after an open
    var canOpen = true

    /**
     * Check whether the Conscrypt version is 2.1.0 or newer
     */
    fun isConscryptSupported(): Boolean {
        // Major is compared first, and minor and patch are read only when major is 2. For example,
        // 2.5.0 passes through minor > 1 and 3.0.0 passes through major > 2.
        val version = Conscrypt.version()
        return if (version.major() == 2) {
            if (version.minor() == 1) {
                version.patch() >= 0
            } else {
                version.minor() > 1
            }
        } else {
            version.major() > 2
        }
    }

    /***
     * Get 15dp
     */
    fun getDp15Float(context: Context): Float {
        // density is 2 in the 320 dpi bucket, which gives 2 × 15 = 30.
        return context.resources.displayMetrics.density * 15f
    }

    /**
     * Rounds to the nearest whole pixel, so a density of 2.625 gives 39.375, which becomes 39.
     */
    fun getDp15Px(context: Context): Int {
        return (context.resources.displayMetrics.density * 15).roundToInt()
    }

    /***
     * Format string
     */
    fun formatDuration(duration: Long): String {
        // Each field is the whole count of its unit, taken modulo the next unit. 3,725,000 ms
        // gives hour 1, minute 2, second 5, shown as "01:02:05", while 125,000 ms gives "02:05".
        // Hours wrap at 24, so 90,000,000 ms (25 h) gives "01:00:00".
        val second = (duration / 1000).toInt() % 60
        val minute = (duration / (1000 * 60) % 60)
        val hour = (duration / (1000 * 60 * 60) % 24)
        return if (hour > 0) String.format("%02d:%02d:%02d", hour, minute, second)
        else String.format("%02d:%02d", minute, second)

    }


    /***
     * Get App name
     */
    @JvmStatic
    fun getAppLabel(context: Context, pkgName: String): String {
        // Only NameNotFoundException is caught, and in that case the result is an empty string.
        // The cast below requires the label to be a String.
        return try {
            val pm: PackageManager = context.packageManager
            val applicationInfo = pm.getApplicationInfo(
                pkgName,
                PackageManager.GET_META_DATA
            )
            pm.getApplicationLabel(applicationInfo) as String
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            ""
        }
    }

    /**
    Get APK date modified
     **/
    fun getApkLastModified(context: Context, packagePath: String): Long {
        // The argument is passed to getApplicationInfo as a package name, so an uninstalled
        // package throws. The result is the last-modified time of the base APK in milliseconds, or
        // 0 if that file can't be read.
        val packageInfo: ApplicationInfo = context.packageManager.getApplicationInfo(packagePath, 0)
        val apkFile = File(packageInfo.sourceDir)
        return apkFile.lastModified()
    }

    /**
    Get Media duration
     **/
    fun getMediaDuration(path: String): Long {
        // The duration comes back in milliseconds. Any failure gives 0, including a missing
        // duration key, which makes the !! throw. The finally block releases the retriever on
        // every path.
        val retriever = MediaMetadataRetriever()
        return try {
            retriever.setDataSource(path)
            retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)!!.toLong()
        } catch (ex: Exception) {
            0
        } finally {
            retriever.release()
        }
    }

    fun getPackageInfoCompat(manager: PackageManager, packageName: String): PackageInfo {
        // API 33 and later take the flags-object overload and older levels take the int overload.
        // Flags of 0 ask for no optional fields.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            manager.getPackageInfo(packageName, PackageManager.PackageInfoFlags.of(0))
        } else {
            @Suppress("DEPRECATION")
            manager.getPackageInfo(packageName, 0)
        }
    }


    /**
    Get APK path
     **/
    fun getApkPath(context: Context, packageName: String): String {
        // sourceDir is the path of the base APK. An unknown package throws NameNotFoundException.
        val applicationInfo =
            context.packageManager.getApplicationInfo(packageName, 0)
        return applicationInfo.sourceDir
    }

    /**
    Get total app size (cache, data and code), or -1 on failure
     **/
    fun getAppCacheSize(context: Context, packageName: String): Long{
        // From API 26 the result is the sum of cache, data and code bytes from
        // StorageStatsManager, and any exception gives -1. Older levels call getPackageSizeInfo
        // through reflection instead.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            val storageStatsManager = context.getSystemService(Context.STORAGE_STATS_SERVICE) as StorageStatsManager
            try {
                val applicationInfo = context.packageManager.getApplicationInfo(packageName, 0)
                val summary =
                    storageStatsManager.queryStatsForUid(applicationInfo.storageUuid, applicationInfo.uid)
                summary.cacheBytes + summary.dataBytes + summary.appBytes
            }catch (err: Exception){
                -1
            }
        } else{
            try {
                val mPm = context.packageManager
                // The observer receives both the ref and the latch. The ref starts at -1, so that
                // value is returned unless the observer stores another. await has no timeout, so
                // this call returns only once the latch reaches zero.
                val signal = CountDownLatch(1)
                val ref = Ref.LongRef()
                ref.element = -1L
                val method = mPm.javaClass.getMethod("getPackageSizeInfo", String::class.java, IPackageStatsObserver::class.java)
                val codeObserver = CodeSizeObserver(ref, signal)
                method.invoke(mPm, packageName, codeObserver)
                signal.await()
                ref.element
            } catch (ignored: Exception) {
                -1
            }
        }
    }

    /**
     * Icon for a path: audio cover, APK icon, installed app icon for a package name, or a value loaded in the background
     */
    fun getFileIcon(path: String): Any? {
        // The order of checks decides the result: images and videos get null, then audio gets its
        // embedded cover, then APKs, then package names, and any other path goes to background
        // work.
        if (path.isImageFile || path.isVideoFile) return null
        if (path.isAudioFile) return path.getAudioCover()
        if (path.isApkFile) {
            val app = App.instance!!
            val pm = app.packageManager
            // getPackageArchiveInfo parses an APK that need not be installed. Setting sourceDir
            // and publicSourceDir to the path lets loadIcon read the icon from that archive. If
            // the archive can't be parsed, null is returned.
            val info = pm.getPackageArchiveInfo(path, PackageManager.GET_ACTIVITIES)
            if (info != null) {
                val appInfo = info.applicationInfo!!
                appInfo.sourceDir = path
                appInfo.publicSourceDir = path
                val icon = appInfo.loadIcon(pm)
                // The drawable is drawn into an ARGB_8888 bitmap at its intrinsic size, so every
                // APK branch that succeeds returns a Bitmap.
                val bitmap = Bitmap.createBitmap(icon.intrinsicWidth, icon.intrinsicHeight, Bitmap.Config.ARGB_8888)
                val canvas = android.graphics.Canvas(bitmap)
                icon.setBounds(0, 0, canvas.width, canvas.height)
                icon.draw(canvas)
                return bitmap
            }
            return null
        }
        // Package name pattern
        val pattern = Pattern.compile("^[a-z][a-z0-9_]*(\\.[a-z][a-z0-9_]*)*$")
        if (pattern.matcher(path).matches()) {
            val app = App.instance!!
            val pm = app.packageManager
            var appIcon: Any? = null
            // A failed icon lookup is printed and null is returned.
            try {
                appIcon = pm.getApplicationIcon(path)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return appIcon
        }
        // The task writes into the ref. shutdown followed by awaitTermination with Long.MAX_VALUE
        // blocks the caller until the task ends, and only then is icon.element read.
        val executor = Executors.newFixedThreadPool(2)
        val icon = Ref.ObjectRef<Any?>()
        executor.execute(Dispatcher(20, icon, path))
        executor.shutdown()
        executor.awaitTermination(Long.MAX_VALUE, TimeUnit.NANOSECONDS)
        return icon.element
    }

    /**
     * Extension on a file path. The retriever is released right after the picture bytes are read
     * in the try, or in the catch if setup throws. The result is null when there is no embedded
     * art or when the bytes can't be decoded.
     */
    fun String.getAudioCover(): Bitmap? {
        val mmr = MediaMetadataRetriever()
        return try {
            mmr.setDataSource(this)
            val rawArt = mmr.embeddedPicture
            mmr.release()
            if (rawArt != null) {
                val o = BitmapFactory.Options()
                o.inJustDecodeBounds = false
                return BitmapFactory.decodeByteArray(rawArt, 0, rawArt.size, o)
            }
            return null
        } catch (ex: Exception) {
            mmr.release()
            null
        }
    }

    /**
     * This runs only while canOpen is true. An image, video or audio path keeps only siblings of
     * that kind; any other path keeps the whole list. For example, tapping c.png in [a.jpg, b.mp4,
     * c.png] filters to [a.jpg, c.png] and sends key_pos 1. If boundingPath is not in listPath,
     * indexOf gives -1.
     */
    fun openPreview(
        boundingPath: String,
        listPath: List<String>,
        context: Context,
        isSafe: Boolean,
        onArchivePath: (() -> Unit)?
    ) {
        if (canOpen) {
            val listFiltered = arrayListOf<String>()
            listPath.forEach {
                when {
                    boundingPath.isImageFile -> if (it.isImageFile) listFiltered.add(it)
                    boundingPath.isVideoFile -> if (it.isVideoFile) listFiltered.add(it)
                    boundingPath.isAudioFile -> if (it.isAudioFile) listFiltered.add(it)
                    else -> listFiltered.add(it)
                }
            }
            // The viewers receive the path of the written file, not the list itself. This write
            // happens for every kind of path, before the branch is chosen.
            val pathsFilePath = writePathsFile(context, listFiltered)
            when {
                boundingPath.isImageFile -> {
                    val destPath = listFiltered.indexOf(boundingPath)
                    val intentImage = Intent(context, PreviewImageActivity::class.java).apply {
                        putExtra("key_path", pathsFilePath)
                        putExtra("key_pos", destPath)
                        putExtra("is_safe", isSafe)
                    }
                    context.startActivity(intentImage)
                }
                boundingPath.isVideoFile ->{
                    val destPath = listFiltered.indexOf(boundingPath)
                    val intentVideo = Intent(context, PreviewVideoActivity::class.java).apply {
                        putExtra("key_path", pathsFilePath)
                        putExtra("key_pos", destPath)
                        putExtra("is_safe", isSafe)
                    }
                    context.startActivity(intentVideo)
                }
                boundingPath.isAudioFile ->{
                    PlayerAudioActivity.start(context, pathsFilePath, listFiltered.indexOf(boundingPath), isSafe)
                }
                // Archives are handed to the caller's callback. When the callback is null nothing
                // opens, but canOpen is still cleared below.
                boundingPath.isArchiveFile ->{
                    onArchivePath?.invoke()
                }
                else -> context.openWithChooser(boundingPath)
            }
            // This runs after every branch. For a path with no preview, openWithChooser has
            // already cleared canOpen and posted its own reset, so two resets are queued and both
            // set the flag true.
            canOpen = false
            Handler(Looper.getMainLooper()).postDelayed(
                Runnable { canOpen = true },
                500
            )
        }
    }

    @Suppress("DEPRECATION")
    fun Context.openWithChooser(source: String) {
        // The whole launch is skipped while canOpen is false.
        if (canOpen) {
            val file = File(source)
            val path = Uri.fromFile(file)
            val fileName = file.name
            val intent = Intent(Intent.ACTION_VIEW)
            // The content URI uses the authority packageName + ".provider". getUriForFile throws
            // IllegalArgumentException for a file outside the provider's configured paths.
            val apkURI = FileProvider.getUriForFile(this, packageName + ".provider", file)
            grantUriPermission(packageName, apkURI, Intent.FLAG_GRANT_READ_URI_PERMISSION)
            when {
                fileName.endsWith(".doc") || fileName.endsWith(".docx") -> {
                    // Word document
                    intent.setDataAndType(path, "application/msword")
                }
                fileName.endsWith(".pdf") -> {
                    // PDF file
                    intent.setDataAndType(path, "application/pdf")
                }
                fileName.endsWith(".ppt") || fileName.endsWith(".pptx") -> {
                    // Powerpoint file
                    intent.setDataAndType(path, "application/vnd.ms-powerpoint")
                }
                fileName.endsWith(".xls") || fileName.endsWith(".xlsx") -> {
                    // Excel file
                    intent.setDataAndType(path, "application/vnd.ms-excel")
                }
                fileName.endsWith(".zip") || fileName.endsWith(".rar") -> {
                    // ZIP or RAR archive
                    intent.setDataAndType(path, "application/x-wav")
                }
                fileName.endsWith(".rtf") -> {
                    // RTF file
                    intent.setDataAndType(path, "application/rtf")
                }
                fileName.endsWith(".wav") || fileName.endsWith(".mp3") -> {
                    // WAV or MP3 audio file
                    intent.setDataAndType(path, "audio/x-wav")
                }
                fileName.endsWith(".gif") -> {
                    // GIF file
                    intent.setDataAndType(path, "image/gif")
                }
                fileName.endsWith(".jpg") || fileName.endsWith(".jpeg") || fileName.endsWith(".png") -> {
                    // JPEG or PNG image
                    intent.setDataAndType(path, "image/jpeg")
                }
                fileName.endsWith(".txt") -> {
                    // Text file
                    intent.setDataAndType(path, "text/plain")
                }
                fileName.endsWith(".3gp") || fileName.endsWith(".mpg") ||
                        fileName.endsWith(".mpeg") || fileName.endsWith(".mpe") || fileName.endsWith(".mp4") || fileName.endsWith(
                    ".avi"
                ) -> {
                    // Video files
                    intent.setDataAndType(path, "video/*")
                }
                fileName.endsWith(".apk") -> {
                    intent.setDataAndType(
                        path,
                        "application/vnd.android.package-archive"
                    )
                }
                else -> {
                    intent.setDataAndType(path, "*/*")
                }
            }
            // Look the extension up in the MIME type table
            var mime = "*/*"
            val file1: File = file
            val fullFileName: String = file1.name
            val dotIndex = fullFileName.lastIndexOf(".")
            var fileNameNoExtension: String? = null
            if (dotIndex >= 0) {
                fileNameNoExtension = fullFileName.substring(dotIndex + 1).lowercase(Locale.ROOT)
            }
            if (fileNameNoExtension != null && !TextUtils.isEmpty(fileNameNoExtension)) {
                // Every row of the table is scanned. When the extension appears more than once,
                // the last matching row's type is the one kept.
                for (i in MimeTypes.table.indices) {
                    if (fileNameNoExtension == MimeTypes.table[i][0]) mime = MimeTypes.table[i][1]
                }
            }
            intent.setDataAndType(path, mime)

            // The intent carries the content URI and the type from the table.
            // FLAG_GRANT_READ_URI_PERMISSION lets the app the user picks in the chooser read the
            // file.
            intent.setDataAndType(apkURI, mime)
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            startActivity(
                Intent.createChooser(
                    intent,
                    getString(R.string.complete_action_using)
                )
            )
            canOpen = false
            Handler(Looper.getMainLooper()).postDelayed(
                Runnable { canOpen = true },
                500
            )
        }
    }

    fun writePathsFile(context: Context, listFiltered: ArrayList<String>): String {
        // Each call truncates and rewrites filesDir/paths.txt, so a later preview replaces the
        // list left by an earlier one. The write happens on the calling thread.
        val file = File(context.filesDir, "paths.txt")
        val bufferedWriter = BufferedWriter(FileWriter(file))
        listFiltered.forEach {
            bufferedWriter.write(it)
            bufferedWriter.newLine()
        }
        bufferedWriter.close()
        return file.path
    }

    fun getParentPath(boundingPath: String): String {
        // A path with no parent, such as "name.txt", makes parentFile null, and the !! then
        // throws.
        val path = File(boundingPath).parentFile!!.path
        return path
    }

    /**
     * Index 0 is the empty text before the leading slash, so "/storage/emulated/0/Download" gives
     * "storage/emulated". A path with fewer than two segments throws IndexOutOfBoundsException.
     */
    fun getVolumeId(path: String): String = "${path.split("/")[1]}/${path.split("/")[2]}"

    /**
     * This checks FLAG_DEBUGGABLE on the app's own ApplicationInfo each time it is read, and it
     * needs App.instance to be set.
     */
    val isDebugMode get() = (App.instance!!.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0

}
