/*
 * Handles scheduled alarm broadcasts that carry a NotificationEnum and decides whether to show a
 * cleanup notification for that type. onReceive reads the type and drops it if its per-type
 * preference is off. shouldNotify then gates it on the repeat interval since the stored
 * last-notify time and on a three-minute window at the type's hour. Each branch checks its own
 * condition; on notifying it stores the current time under getAlarmKey and reschedules with
 * isUpdate true, otherwise it reschedules with isUpdate false. The duplicate-file check runs off
 * the main thread under goAsync.
 */
package com.dorratix.filemanager.utils.notification

import alarms.scheduleAlarmPendingIntent
import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Environment
import androidx.core.content.ContextCompat
import com.dorratix.filemanager.enums.NotificationEnum
import com.dorratix.filemanager.utils.AppUtils
import com.dorratix.filemanager.utils.file.MediaStoreUtils
import com.dorratix.filemanager.utils.file.StorageUtils
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import preferences.AppPreferences
import java.io.File
import java.util.Calendar

@AndroidEntryPoint
class AlarmsReceiver : HiltBroadcastReceiver() {
  /**
   * Holds the per-type switches and last-notify times, and Hilt fills it during super.onReceive.
   */
  @Inject lateinit var sharePreference: AppPreferences

  companion object {
    /**
     * Preference key holding the last time this type notified, e.g. "STORAGE_time".
     */
    fun getAlarmKey(alarmEnum: NotificationEnum): String {
      return "${alarmEnum.name}_time"
    }
  }

  /**
   * True only when enough time has passed since this type last notified and the current minute is
   * 0, 1 or 2 of the type's hour. A dayRepeat of 3 needs 259,200,000 − 3,600,000 = 255,600,000 ms,
   * about 71 hours, and the hour of slack lets a slightly early alarm still count. A type that
   * never notified reads 0 and passes the interval check.
   */
  fun shouldNotify(
    hourTime: Int,
    alarmEnum: NotificationEnum
  ): Boolean {
    val now = System.currentTimeMillis()
    val tDelta = sharePreference.prefs.getLong(getAlarmKey(alarmEnum), 0L)
    val elapsedDays = now - tDelta
    val warningMs = 1000 * 60 * 60
    val days = alarmEnum.dayRepeat * 24 * 60 * 60 * 1000L - warningMs
    val moreThanRepeatDay = elapsedDays >= days
    val currentMinute = Calendar.getInstance().get(Calendar.MINUTE)
    val moreThanRepeatTime =
      hourTime == alarmEnum.hour && (currentMinute == 0 || currentMinute == 1 || currentMinute == 2)
    return moreThanRepeatDay && moreThanRepeatTime
  }

  override fun onReceive(
    context: Context,
    intent: Intent
  ) {
    // Hilt injects sharePreference in the superclass call, so this must run before the preference
    // is read.
    super.onReceive(context, intent)
    // API 33 offers the typed getSerializableExtra, while older versions cast. A missing or
    // mismatched extra gives null.
    val type =
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        (intent.getSerializableExtra("alarm_enum", NotificationEnum::class.java))
      } else {
        intent.getSerializableExtra("alarm_enum") as? NotificationEnum
      }
    val currentHour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY)
    // The per-type switch defaults to whether posting is allowed: true before API 33, otherwise
    // whether POST_NOTIFICATIONS is granted. A stored false stops here without rescheduling.
    if (type != null &&
      !sharePreference.getBoolean(
        type.name,
        Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU ||
          ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.POST_NOTIFICATIONS
          ) == PackageManager.PERMISSION_GRANTED
      )
    ) {
      return
    }
    // A null type ends the call here.
    when (type ?: return) {
      NotificationEnum.STORAGE -> {
        // In every branch, a failed time gate returns without rescheduling.
        if (!shouldNotify(currentHour, type)) {
          return
        }
        // Total minus used is the free byte count of primary external storage. The branch notifies
        // when that is under 5000 MiB, i.e. 5,242,880,000 bytes.
        val usedSpace =
          StorageUtils.getTotalSpace(context, Environment.getExternalStorageDirectory()) -
            StorageUtils.getUsedSpace(context, Environment.getExternalStorageDirectory())
        if (usedSpace < 5000L * 1024 * 1024) {
          showCleanNotification(context, type)
          sharePreference.putLong2(System.currentTimeMillis(), getAlarmKey(type))
          context.scheduleAlarmPendingIntent(type = type, isUpdate = true)
        } else {
          context.scheduleAlarmPendingIntent(type = type, isUpdate = false)
        }
      }
      NotificationEnum.TRASH -> {
        if (!shouldNotify(currentHour, type)) {
          return
        }
        // The bin folder is created if missing. A file qualifies once its last-modified time is at
        // least 14 days (1,209,600,000 ms) old. A null listFiles result is not equal to true, so
        // it takes the else branch.
        val myBin = File(context.filesDir.path, "MyBin").apply { if (!exists()) mkdirs() }
        if (File(myBin.path)
            .listFiles()
            ?.any { System.currentTimeMillis() - it.lastModified() >= (14L * 24 * 3600 * 1000) } ==
          true
        ) {
          showCleanNotification(context, type)
          sharePreference.putLong2(System.currentTimeMillis(), getAlarmKey(type))
          context.scheduleAlarmPendingIntent(type = type, isUpdate = true)
        } else {
          context.scheduleAlarmPendingIntent(type = type, isUpdate = false)
        }
      }
      NotificationEnum.APPLICATION -> {
        if (!shouldNotify(currentHour, type)) return
        // Notifies only when AppUtils reports at least one unused app.
        if (AppUtils.getUnusedApps(context).isNotEmpty()) {
          showCleanNotification(context, type)
          sharePreference.putLong2(System.currentTimeMillis(), getAlarmKey(type))
          context.scheduleAlarmPendingIntent(type = type, isUpdate = true)
        } else {
          context.scheduleAlarmPendingIntent(type = type, isUpdate = false)
        }
      }
      NotificationEnum.DUPLICATE_FILE -> {
        if (!shouldNotify(currentHour, type)) return
        // The duplicate scan runs on IO; its result is handled back on Main.
        // The broadcast is held open until then, so the process is kept while the scan runs.
        val pendingResult = goAsync()
        // This scope is bound to no lifecycle. finish in the finally block releases the held
        // broadcast even if the scan throws.
        CoroutineScope(Dispatchers.IO).launch {
          try {
            val listDuplicates = MediaStoreUtils.getDuplicateFiles(context)
            withContext(Dispatchers.Main) {
              if (listDuplicates.isNotEmpty()) {
                showCleanNotification(context, type)
                sharePreference.putLong2(System.currentTimeMillis(), getAlarmKey(type))
                context.scheduleAlarmPendingIntent(type = type, isUpdate = true)
              } else {
                context.scheduleAlarmPendingIntent(type = type, isUpdate = false)
              }
            }
          } finally {
            pendingResult.finish()
          }
        }
      }
      // These types need no content check, so passing the time gate alone notifies and reschedules
      // with isUpdate true.
      NotificationEnum.FILE_DOWNLOADED,
      NotificationEnum.LARGE_FILES,
      NotificationEnum.JUNK_FILE -> {
        if (!shouldNotify(currentHour, type)) return
        showCleanNotification(context, type)
        sharePreference.putLong2(System.currentTimeMillis(), getAlarmKey(type))
        context.scheduleAlarmPendingIntent(type = type, isUpdate = true)
      }
      else -> {}
    }
  }
}
