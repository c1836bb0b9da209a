/*
 * Groups app-wide helpers: a storage-permission check, readable sizes and dates, a list of
 * installed apps with no recent usage, and routines that make an audio file the default ringtone
 * or an image the wallpaper. The methods do not call one another. The only shared state is
 * dateCache, which formatDate reads before any other work and fills only for full-date results.
 * setWallpaper is a suspend function that decodes and sets the image on the IO dispatcher and
 * switches to the main one for toasts. setRingtone runs its MediaStore queries and file copy on
 * the calling thread.
 */
package com.dorratix.filemanager.utils

import app.filemanager.data.MyApplicationInfo
import app.utils.showToast
import android.Manifest
import android.app.usage.UsageStatsManager
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.media.RingtoneManager
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.text.format.DateUtils
import com.filemanager.systemfile.R
import kotlinx.coroutines.Dispatchers
import file.util.FileUtils
import java.io.BufferedInputStream
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.text.DateFormat
import java.text.DecimalFormat
import java.util.ArrayList
import java.util.Calendar
import android.app.WallpaperManager
import android.graphics.BitmapFactory
import kotlin.math.log10
import kotlin.math.pow
import kotlinx.coroutines.withContext

object AppUtils {
    /**
     * Keyed by the exact millisecond value. Entries are never removed, so each cached value is
     * formatted once for the life of the process.
     */
    @JvmField
    var dateCache = mutableMapOf<Long, String>()

    @JvmStatic
    fun hasStoragePermission(context: Context): Boolean {
        // On Android 11 and later only all-files access counts. Earlier versions need both the
        // read and the write external-storage permissions granted.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            Environment.isExternalStorageManager()
        } else {
            (context.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                    &&
                    context.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)
        }
    }

    @JvmStatic
    fun formatFileSize(size: Long): String {
        // Zero and negative sizes share this label, which also keeps log10 away from non-positive
        // input.
        if (size <= 0) return "0 byte"
        val units = arrayOf("B", "kB", "MB", "GB", "TB")
        // The base-1024 logarithm picks the unit. For 1536 it is about 1.06, so the group is 1 and
        // 1536/1024 = 1.5, giving "1.5 kB". For 1023 the group is 0, giving "1,023 B".
        val digitGroups = (log10(size.toDouble()) / log10(1024.0)).toInt()
        return DecimalFormat("#,##0.##").format(
            size.toDouble() / 1024.0.pow(digitGroups)
        ) + " " + units[digitGroups]
    }

    /**
     * Installed non-system apps, other than this one, with no usage stats in the last 30 days.
     */
    fun getUnusedApps(context: Context): ArrayList<MyApplicationInfo> {
        val packageManager = context.applicationContext.packageManager
        val statsManager = context.getSystemService(Context.USAGE_STATS_SERVICE) as UsageStatsManager
        // Calendar carries the subtraction across month boundaries, so this is 30 days before now.
        val cal = Calendar.getInstance().apply {
            add(Calendar.DAY_OF_MONTH, -30)
        }
        val stats =
            statsManager.queryUsageStats(
                UsageStatsManager.INTERVAL_DAILY,
                cal.timeInMillis,
                System.currentTimeMillis()
            )
        val applications = packageManager
            .getInstalledApplications(PackageManager.GET_META_DATA)
        val result = ArrayList<MyApplicationInfo>()
        applications.forEach {
            val packageName = it.packageName
            var found = false
            // A package counts as used if its name appears in any daily stats entry in the window.
            // return@stats only ends the current lambda call, so the scan goes on over the
            // remaining entries.
            stats.forEach stats@{ s ->
                if (packageName == s.packageName) {
                    found = true
                    return@stats
                }
            }
            val appInfo = FileUtils.getPackageInfoCompat(
                packageManager, packageName
            )
            // Keeps a package only if it has no usage, is neither a system app nor an updated
            // system app, and is not this app.
            if (!found
                && appInfo.applicationInfo!!.flags and (ApplicationInfo.FLAG_SYSTEM or ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) == 0
                && packageName != context.packageName
            ) {
                result.add(MyApplicationInfo(packageName))
            }
        }
        return result
    }

    /**
     * Today and yesterday get localized labels, and older dates use the locale's full date format.
     * Full-date results for days before yesterday are cached per millis value.
     */
    fun formatDate(millis: Long, context: Context): String {
        // Every cached entry is a date before yesterday, so a cached value never needs a Today or
        // Yesterday label later.
        val cached = dateCache[millis]
        if (cached != null) {
            return cached
        }
        val today = Calendar.getInstance()
        val dateOfFile = Calendar.getInstance().apply {
            timeInMillis = millis
        }
        val result: String
        if (today.get(Calendar.YEAR) == dateOfFile.get(Calendar.YEAR)
            && today.get(Calendar.MONTH) == dateOfFile.get(Calendar.MONTH)
            && today.get(Calendar.DAY_OF_MONTH) == dateOfFile.get(Calendar.DAY_OF_MONTH)
        ) {
            result = context.getString(R.string.today)
        } else {
            // Shifts today in place to yesterday at the current time of day. The comparison below
            // and the before() check at the cache step both use this shifted value.
            today.add(Calendar.DAY_OF_MONTH, -1)
            if (today.get(Calendar.YEAR) == dateOfFile.get(Calendar.YEAR)
                && today.get(Calendar.MONTH) == dateOfFile.get(Calendar.MONTH)
                && today.get(Calendar.DAY_OF_MONTH) == dateOfFile.get(Calendar.DAY_OF_MONTH)
            ) {
                result = context.getString(R.string.yesterday)
            } else {

                // FULL style in the default locale, so the wording follows the device language.
                val dateFormat = DateFormat.getDateInstance(
                    DateFormat.FULL
                )
                result = dateFormat.format(millis)
                // Example: at 14:00 on the 10th, today now holds the 9th at 14:00. A file from the
                // 5th is earlier and gets cached. A future date such as the 12th is formatted
                // again on every call.
                if (dateOfFile.before(today)) {
                    dateCache[millis] = result
                }
            }
        }
        return result
    }

    /**
     * Measures against the current time at minute resolution, so a timestamp 90 seconds old reads
     * like "1 minute ago" in English.
     */
    fun getRelativeTime(timestamp: Long): String {
        return DateUtils.getRelativeTimeSpanString(
            timestamp,
            System.currentTimeMillis(),
            DateUtils.MINUTE_IN_MILLIS
        ).toString()
    }

    /**
     * Returns false only when opening or writing the new MediaStore item's stream throws. Every
     * other path returns true.
     */
    fun setRingtone(context: Context, file: File): Boolean {
        // Both branches use these values. The pre-Q branch adds the file path before inserting.
        val values = ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, file.name)
            put(MediaStore.MediaColumns.MIME_TYPE, "audio/mp3")
            put(MediaStore.Audio.Media.IS_RINGTONE, true)
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val currentRingtone = RingtoneManager.getDefaultUri(
                RingtoneManager.TYPE_RINGTONE
            )?.let {
                RingtoneManager.getRingtone(context, it)
            }
            // If the current default ringtone's title already equals the file name, nothing is
            // changed.
            if (currentRingtone != null && currentRingtone.getTitle(context) == file.name) {
                return true
            }
            val contentResolver = context.contentResolver
            val base = MediaStore.Audio.Media.getContentUri("external_primary")
            // Matches by display name only, in the primary external volume's audio table. The
            // first matching row becomes the ringtone without copying the file again.
            contentResolver.query(
                base, null,
                MediaStore.MediaColumns.DISPLAY_NAME + " = ?",
                arrayOf(file.name), null
            )?.use {
                if (it.moveToFirst()) {
                    val idIndex = it.getColumnIndex(MediaStore.Audio.Media._ID)
                    val id = it.getLong(idIndex)
                    val contentUri = ContentUris.withAppendedId(base, id)
                    RingtoneManager.setActualDefaultRingtoneUri(
                        context, RingtoneManager.TYPE_RINGTONE, contentUri
                    )
                    return true
                }
            }
            // No row matched, so a new audio item is created from values and then filled with the
            // file's bytes.
            val uri = contentResolver.insert(base, values)
            if (uri != null) {
                val os = try {
                    contentResolver.openOutputStream(uri)
                } catch (e: Exception) {
                    return false
                }
                try {
                    os.use {
                        try {
                            // Reads the whole file into one in-memory array sized from its length
                            // and writes it in a single call.
                            val size = file.length().toInt()
                            val bytes = ByteArray(size)
                            val buf = BufferedInputStream(FileInputStream(file))
                            buf.read(bytes, 0, bytes.size)
                            buf.close()
                            os!!.write(bytes)
                            os.close()
                            os.flush()
                        } catch (e: IOException) {
                            return false
                        }
                    }
                } catch (e: Exception) {
                    return false
                }
            }
            // Reached after a successful copy. It is also reached when insert returned null, and
            // then null is passed as the new default.
            RingtoneManager.setActualDefaultRingtoneUri(
                context,
                RingtoneManager.TYPE_RINGTONE,
                uri
            )
        } else {
            // Before Q the row points at the file through its absolute path instead of receiving a
            // copy of the bytes.
            values.put(MediaStore.MediaColumns.DATA, file.absolutePath)
            val uri = MediaStore.Audio.Media.getContentUriForPath(file.absolutePath)
            if (uri != null) {
                // Removes any existing row for this path first, so the insert below does not add a
                // second entry for the same file.
                context.contentResolver.delete(
                    uri,
                    MediaStore.MediaColumns.DATA + "=?", arrayOf(file.absolutePath)
                )
            }
            // If there is no content URI for this path, nothing is inserted and null becomes the
            // default ringtone URI.
            val newUri = if (uri != null)
                context.contentResolver.insert(uri, values)
            else
                null
            RingtoneManager.setActualDefaultRingtoneUri(
                context,
                RingtoneManager.TYPE_RINGTONE,
                newUri
            )
        }
        return true
    }

    /**
     * Decoding and setting run inside withContext(Dispatchers.IO). Success and failure are both reported
     * by toast.
     */
    suspend fun setWallpaper(
        context: Context,
        path: String
    ) = withContext(Dispatchers.IO) {
        val wallpaperManager = WallpaperManager.getInstance(context)
        val bitmap = BitmapFactory.decodeFile(path)
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // From Android N, the overload with a null crop hint uses the whole image, and
                // true lets the wallpaper be backed up.
                wallpaperManager.setBitmap(bitmap, null, true)
            } else {
                wallpaperManager.setBitmap(bitmap)
            }

            // Toasts need the main thread; this block runs on an IO thread.
            withContext(Dispatchers.Main) { context.showToast(R.string.wallpaper_set_successfully, 0) }
        } catch (e: Exception) {
            e.printStackTrace()
            withContext(Dispatchers.Main) { context.showToast(R.string.set_wallpaper_failed, 0) }
        }
    }

}
